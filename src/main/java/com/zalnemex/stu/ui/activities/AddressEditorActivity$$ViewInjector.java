/*
 * Binds each view of the address editor layout to its AddressEditorActivity field and wires three
 * debounced click handlers: the area row opens the area picker, the delete button calls
 * clickDelete and the dimmed background closes the picker. inject must run before the activity
 * touches any of these fields, and reset nulls them again.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class AddressEditorActivity$$ViewInjector<T extends AddressEditorActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with the quoted description if the
   * id is absent, and then cast to the field's type, so a layout and field type mismatch also
   * fails here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_edit_root, "field 'rootView'");

    target.rootView = (android.view.ViewGroup) finder.castView(view, R.id.address_edit_root, "field 'rootView'");


    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");

    target.tvSchoolName = (android.widget.TextView) finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");


    // This view is kept as a field and also made clickable, so the label names both a field and a
    // method.
    view = finder.findRequiredView(source, R.id.tv_school_address, "field 'tvSchoolAddress' and method 'clickAreaAddress'");

    target.tvSchoolAddress = (android.widget.TextView) finder.castView(view, R.id.tv_school_address, "field 'tvSchoolAddress'");

    // A click on the area text calls loadAreaPicker, which shows the cached area list or fetches
    // it first.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View clickedView
              ) {
                target.loadAreaPicker();
              }
            });


    view = finder.findRequiredView(source, R.id.et_address_detailed, "field 'etAddressDetailed'");

    target.etAddressDetailed = (android.widget.EditText) finder.castView(view, R.id.et_address_detailed, "field 'etAddressDetailed'");


    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'etContactName'");

    target.etContactName = (android.widget.EditText) finder.castView(view, R.id.et_contact_name, "field 'etContactName'");


    view = finder.findRequiredView(source, R.id.rg_address_gender, "field 'rgGender'");

    target.rgGender = (android.widget.RadioGroup) finder.castView(view, R.id.rg_address_gender, "field 'rgGender'");


    view = finder.findRequiredView(source, R.id.rb_address_gender_boy, "field 'rbGenderBoy'");

    target.rbGenderBoy = (android.widget.RadioButton) finder.castView(view, R.id.rb_address_gender_boy, "field 'rbGenderBoy'");


    view = finder.findRequiredView(source, R.id.rb_address_gender_girl, "field 'rbGenderGirl'");

    target.rbGenderGirl = (android.widget.RadioButton) finder.castView(view, R.id.rb_address_gender_girl, "field 'rbGenderGirl'");


    view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");

    target.etContactPhone = (android.widget.EditText) finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");


    // btnDelete is typed as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.delete_address_btn, "field 'btnDelete' and method 'clickDelete'");

    target.btnDelete = view;

    // The clicked view is passed on, so clickDelete can hide the button itself when there is no
    // address to delete.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View clickedView
              ) {
                target.clickDelete(clickedView);
      }
    });


    // The background behind the picker is clickable so that a tap outside the picker closes it
    // through onMaskClick.
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'flBg' and method 'clickBg'");

    target.flBg = (android.widget.FrameLayout) finder.castView(view, R.id.fl_bg, "field 'flBg'");

    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View clickedView
              ) {
                target.onMaskClick();
      }
    });


    view = finder.findRequiredView(source, R.id.fl_address_contener, "field 'flAddressContener'");

    // The field is flAddressContainer, but the layout id and description keep the spelling
    // "contener"; all three must stay as they are to match the layout and the activity.
    target.flAddressContainer = (android.widget.FrameLayout) finder.castView(view, R.id.fl_address_contener, "field 'flAddressContener'");


  }

  /**
   * Clears every bound field, the click-only views included, so the activity holds no views after
   * reset.
   */
  @Override public void reset(T target) {
    

    target.rootView = null;


    target.tvSchoolName = null;


    target.tvSchoolAddress = null;


    target.etAddressDetailed = null;


    target.etContactName = null;


    target.rgGender = null;


    target.rbGenderBoy = null;


    target.rbGenderGirl = null;


    target.etContactPhone = null;


    target.btnDelete = null;


    target.flBg = null;


    target.flAddressContainer = null;


  }

}
