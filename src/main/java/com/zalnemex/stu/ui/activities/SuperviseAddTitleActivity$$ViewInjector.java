/*
 * Binds the title input and the tag flow layout of SuperviseAddTitleActivity, and sets both to
 * null again in reset. A missing id in the layout makes ButterKnife fail with the quoted field
 * description.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class SuperviseAddTitleActivity$$ViewInjector<T extends SuperviseAddTitleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleEditText = finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'"), R.id.et_title, "field 'mEtTitle'");
    target.tagFlowLayout = finder.castView((View) finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'"), R.id.fl_tag, "field 'flTag'");
  }

  @Override public void reset(T target) {
    target.titleEditText = null;
    target.tagFlowLayout = null;
  }
}
