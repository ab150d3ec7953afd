/*
 * Binds the feedback screen's three views into the activity's fields and routes editor actions
 * from the text box to the activity's keyboard-hiding method. It has to run after the layout is
 * set, because every lookup is required. reset clears the same three fields.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class FeedbackActivity$$ViewInjector<T extends com.zalnemex.stu.ui.activities.FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // Kept in a local because the same view becomes the contentEt field and is also where the
    // editor-action listener is attached.
    view = finder.findRequiredView(source, R.id.feedback_et, "field 'contentEt' and method 'onEditorAction'");
    target.contentEt = finder.castView(view, R.id.feedback_et, "field 'contentEt'");
    ((android.widget.TextView) view).setOnEditorActionListener(
      new android.widget.TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          android.widget.TextView textView,
          int actionId,
          android.view.KeyEvent event
        ) {
          // The returned flag tells the text view whether the action was consumed; it is true only
          // for a non-null Enter key event.
          return target.hideKeyboardOnEnter(event);
        }
      });
    target.imageContent = finder.castView((View) finder.findRequiredView(source, R.id.image_content, "field 'image_content'"), R.id.image_content, "field 'image_content'");
    target.numberText = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
  }

  @Override public void reset(T target) {
    target.contentEt = null;
    target.imageContent = null;
    target.numberText = null;
  }
}
