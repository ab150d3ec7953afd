/*
 * Binds the three view fields of RemarkActivity for ButterKnife: inject looks up each view by id
 * in the source, casts it to the field's type and assigns it, and reset clears the same fields.
 * RemarkActivity calls inject right after setContentView, before it touches any of them.
 */
package com.zalnemex.stu.module.order.submitorder.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.submitorder.view.CustomEditTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RemarkActivity$$ViewInjector<T extends RemarkActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so a renamed id shows up at inject time rather than as a later null.
        target.descriptionEdit = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription'"), R.id.et_description, "field 'mEtDescription'");
        target.historyTagLayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_history_tag, "field 'flHistoryTag'"), R.id.fl_history_tag, "field 'flHistoryTag'");
        target.remarkInputView = (CustomEditTextView) finder.castView((View) finder.findRequiredView(source, R.id.netv_remark_input, "field 'numberEditTextView'"), R.id.netv_remark_input, "field 'numberEditTextView'");
    }

    @Override
    public void reset(T target) {
        // Undoes inject; the fields stay null until inject runs again.
        target.descriptionEdit = null;
        target.historyTagLayout = null;
        target.remarkInputView = null;
    }
}
