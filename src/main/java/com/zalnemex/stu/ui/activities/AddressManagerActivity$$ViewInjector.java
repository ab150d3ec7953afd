/*
 * Binds the address list and the loading view of AddressManagerActivity and makes the submit
 * button open the address editor through a debounced click. Only the two fields are nulled on
 * reset; the submit button keeps no field.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class AddressManagerActivity$$ViewInjector<T extends AddressManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_manager_list, "field 'addressManagerList'");

    target.addressList = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.address_manager_list, "field 'addressManagerList'");


    view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");

    target.loadView = (com.zalnemex.stu.ui.views.AloadingView) finder.castView(view, R.id.load_view, "field 'loadView'");


    // This view only gets a click handler, so the view is not stored on the target.
    view = finder.findRequiredView(source, R.id.address_manager_submit, "method 'onClickSubmit'");

    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View clickedView
              ) {
                target.openAddressEditor();
      }
    });


  }

  @Override public void reset(T target) {
    

    target.addressList = null;


    target.loadView = null;


  }

}
