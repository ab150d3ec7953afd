/*
 * Binds the three views of a SelectChoiceAdapter row holder through ButterKnife: inject looks up
 * the text view, row layout and radio button by id in the source and casts each to its field's
 * type, failing when an id is absent, while reset nulls the same three fields.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class SelectChoiceAdapter$ViewHolder$$ViewInjector<T extends SelectChoiceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvPrivider = finder.castView(finder.findRequiredView(source, R.id.tv_privider, "field 'tvPrivider'"), R.id.tv_privider, "field 'tvPrivider'");
        target.llItem = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'");
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    }

    @Override public void reset(T target) {
        target.tvPrivider = null;
        target.llItem = null;
        target.ivIcon = null;
    }
}
