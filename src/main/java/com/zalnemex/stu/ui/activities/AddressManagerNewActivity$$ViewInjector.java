/*
 * Binds AddressManagerNewActivity's address list, loading view, add button and divider line to its
 * fields by layout id, and wires the add button to startAddressEditing. Every lookup is required,
 * so inject needs the activity's content view to be set first. reset clears the same four fields
 * so the activity stops holding the views.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class AddressManagerNewActivity$$ViewInjector<T extends com.zalnemex.stu.ui.activities.AddressManagerNewActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.address_manager_list, "field 'addressManagerList'");
		target.addressManagerList = finder.castView(view, R.id.address_manager_list, "field 'addressManagerList'");
		view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
		target.loadView = finder.castView(view, R.id.load_view, "field 'loadView'");
		view = finder.findRequiredView(source, R.id.address_manager_submit, "field 'buttonAddNew' and method 'onClickSubmit'");
		target.buttonAddNew = finder.castView(view, R.id.address_manager_submit, "field 'buttonAddNew'");
		// Debounced, so taps that arrive before the listener re-enables are dropped instead of
		// each opening another editing screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View v
			) {
				target.startAddressEditing();
			}
		});
		view = finder.findRequiredView(source, R.id.address_manager_line, "field 'lineView'");
		// Stored without castView because the field is a plain View.
		target.lineView = view;
	}

	@Override
	public void reset(T target) {
		target.addressManagerList = null;
		target.loadView = null;
		target.buttonAddNew = null;
		target.lineView = null;
	}
}
