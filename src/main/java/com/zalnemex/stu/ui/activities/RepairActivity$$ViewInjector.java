/*
 * Connects RepairActivity's eleven view fields to its layout: each is a required lookup by
 * resource id, cast into the target field. Two views also get listeners here. The dimmed
 * background calls onBackgroundClick through a debouncing click listener, and the description
 * editor forwards editor actions to hideKeyboardOnEnter. reset nulls all eleven fields, and
 * RepairActivity calls it from onDestroy. The project, address and submit click handlers are
 * attached by the activity itself in initEvents.
 */
package com.zalnemex.stu.ui.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class RepairActivity$$ViewInjector<T extends RepairActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The background overlay is stored as flBg and also made clickable, so tapping outside the
		// project picker closes it.
		View bgView = (View)finder.findRequiredView(source, R.id.fl_bg, "field 'flBg' and method 'onClick'");
		target.flBg = finder.castView(bgView, R.id.fl_bg, "field 'flBg'");
		bgView.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view) {
				target.onBackgroundClick();
			}
		});
		target.flProjectContainer = finder.castView((View)finder.findRequiredView(source, R.id.fl_project_container, "field 'flProjectContainer'"), R.id.fl_project_container, "field 'flProjectContainer'");
		target.addressNameText = finder.castView((View)finder.findRequiredView(source, R.id.tv_reapir_add_name, "field 'tvReapirAddName'"), R.id.tv_reapir_add_name, "field 'tvReapirAddName'");
		target.addressDetailText = finder.castView((View)finder.findRequiredView(source, R.id.tv_reapir_add, "field 'tvReapirAdd'"), R.id.tv_reapir_add, "field 'tvReapirAdd'");
		target.addressLayout = finder.castView((View)finder.findRequiredView(source, R.id.rl_repair_add, "field 'rlRepairAdd'"), R.id.rl_repair_add, "field 'rlRepairAdd'");
		target.projectText = finder.castView((View)finder.findRequiredView(source, R.id.tv_reapir_project, "field 'tvReapirProject'"), R.id.tv_reapir_project, "field 'tvReapirProject'");
		// The description view is both stored and used as the editor-action source; it is cast to
		// TextView because setOnEditorActionListener is declared there.
		View describeView = (View)finder.findRequiredView(source, R.id.et_repair_discribe, "field 'etRepairDiscribe' and method 'onEditorAction'");
		target.descriptionEdit = finder.castView(describeView, R.id.et_repair_discribe, "field 'etRepairDiscribe'");
		((TextView)describeView).setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// The boolean from hideKeyboardOnEnter tells the framework whether the editor
				// action was consumed.
				boolean ret = target.hideKeyboardOnEnter(event);
				return ret;
			}
		});
		target.wordCountText = finder.castView((View)finder.findRequiredView(source, R.id.tv_reapir_discribe, "field 'tvReapirDiscribe'"), R.id.tv_reapir_discribe, "field 'tvReapirDiscribe'");
		target.pictureList = finder.castView((View)finder.findRequiredView(source, R.id.rv_add_picture, "field 'rvAddPicture'"), R.id.rv_add_picture, "field 'rvAddPicture'");
		target.submitButton = finder.castView((View)finder.findRequiredView(source, R.id.btn_repair_submit, "field 'btnRepairSubmit'"), R.id.btn_repair_submit, "field 'btnRepairSubmit'");
		target.projectPopLayout = finder.castView((View)finder.findRequiredView(source, R.id.ll_repair_project_pop, "field 'llRepairProjectPop'"), R.id.ll_repair_project_pop, "field 'llRepairProjectPop'");
	}

	/**
	 * Clears every field set in inject so the activity no longer holds its views.
	 */
	@Override
	public void reset(T target) {
		target.flBg = null;
		target.flProjectContainer = null;
		target.addressNameText = null;
		target.addressDetailText = null;
		target.addressLayout = null;
		target.projectText = null;
		target.descriptionEdit = null;
		target.wordCountText = null;
		target.pictureList = null;
		target.submitButton = null;
		target.projectPopLayout = null;
	}
}
