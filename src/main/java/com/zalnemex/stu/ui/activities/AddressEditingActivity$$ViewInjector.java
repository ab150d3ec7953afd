/*
 * Binds the views of AddressEditingActivity's layout to that activity's fields and wires three
 * click handlers, then clears those fields again. inject looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on target. With ButterKnife,
 * findRequiredView fails when the id is absent. reset nulls the same eleven fields that inject
 * set.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class AddressEditingActivity$$ViewInjector<T extends AddressEditingActivity> implements ButterKnife.Injector<T> {
    /**
     * The text passed with each lookup only describes the binding, for use in the error raised
     * when that id cannot be found in source.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.address_edit_root, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.address_edit_root, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.tv_school_address, "field 'tvSchoolAddress' and method 'clickAreaAddress'");
        target.tvSchoolAddress = finder.castView(view, R.id.tv_school_address, "field 'tvSchoolAddress'");
        // Clicks on the school address label open the location page. DebouncingOnClickListener
        // suppresses rapid repeat clicks, so a double tap starts the page once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.openLocatePage();
                    }
                });
        view = finder.findRequiredView(source, R.id.et_address_detailed, "field 'etAddressDetailed'");
        target.etAddressDetailed = finder.castView(view, R.id.et_address_detailed, "field 'etAddressDetailed'");
        view = finder.findRequiredView(source, R.id.et_contact_name, "field 'etContactName'");
        target.etContactName = finder.castView(view, R.id.et_contact_name, "field 'etContactName'");
        view = finder.findRequiredView(source, R.id.rg_address_gender, "field 'rgGender'");
        target.rgGender = finder.castView(view, R.id.rg_address_gender, "field 'rgGender'");
        view = finder.findRequiredView(source, R.id.rb_address_gender_boy, "field 'rbGenderBoy'");
        target.rbGenderBoy = finder.castView(view, R.id.rb_address_gender_boy, "field 'rbGenderBoy'");
        view = finder.findRequiredView(source, R.id.rb_address_gender_girl, "field 'rbGenderGirl'");
        target.rbGenderGirl = finder.castView(view, R.id.rb_address_gender_girl, "field 'rbGenderGirl'");
        view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
        target.etContactPhone = finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
        view = finder.findRequiredView(source, R.id.delete_address_btn, "field 'btnDelete' and method 'clickDelete'");
        // btnDelete is declared as a plain View, so the found view is stored without a cast.
        target.btnDelete = view;
        // The clicked view is passed on so that clickDelete can hide this same button when there
        // is no address to delete.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickDelete(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fl_bg, "field 'flBg' and method 'clickBg'");
        target.flBg = finder.castView(view, R.id.fl_bg, "field 'flBg'");
        // Tapping the flBg frame routes to onBackgroundClick, which closes the picker overlay if
        // it is showing.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onBackgroundClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.fl_address_contener, "field 'flAddressContener'");
        target.flAddressContener = finder.castView(view, R.id.fl_address_contener, "field 'flAddressContener'");
    }

    /**
     * Undoes inject for the fields only. The click listeners already set on the views stay
     * attached to them.
     */
    @Override public void reset(T target) {
        target.rootView = null;
        target.tvSchoolAddress = null;
        target.etAddressDetailed = null;
        target.etContactName = null;
        target.rgGender = null;
        target.rbGenderBoy = null;
        target.rbGenderGirl = null;
        target.etContactPhone = null;
        target.btnDelete = null;
        target.flBg = null;
        target.flAddressContener = null;
    }
}
