/*
 * Binds the rating container, comment box, size counter, submit button and loading view of
 * RepairCmtActivity from the source, and sends the comment box's editor actions to handleEnterKey.
 * reset sets the same five fields to null.
 */
package com.zalnemex.stu.ui.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class RepairCmtActivity$$ViewInjector<T extends RepairCmtActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cmt_rating_arr, "field 'llCmtRatingArr'");
    target.ratingContainer = finder.castView(view, R.id.ll_cmt_rating_arr, "field 'llCmtRatingArr'");
    // One lookup serves both the field cast and the editor-action listener, so the comment box is
    // found only once.
    view = finder.findRequiredView(source, R.id.et_repair_cmt, "field 'etRepairCmt' and method 'onEditorAction'");
    target.commentEditText = finder.castView(view, R.id.et_repair_cmt, "field 'etRepairCmt'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
          // handleEnterKey's result goes straight back to TextView. True for an Enter key event
          // marks the action as consumed, and false lets the default editor action run.
          return target.handleEnterKey(event);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_repair_cmt_size, "field 'tvRepairCmtSize'");
    target.sizeCounter = finder.castView(view, R.id.tv_repair_cmt_size, "field 'tvRepairCmtSize'");
    // Only the field is bound here. The activity adds the submit click handler later, after the
    // labels have loaded.
    view = finder.findRequiredView(source, R.id.bt_commit_cmt, "field 'btCommitCmt'");
    target.submitButton = finder.castView(view, R.id.bt_commit_cmt, "field 'btCommitCmt'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void reset(T target) {
    target.ratingContainer = null;
    target.commentEditText = null;
    target.sizeCounter = null;
    target.submitButton = null;
    target.loadingView = null;
  }
}
