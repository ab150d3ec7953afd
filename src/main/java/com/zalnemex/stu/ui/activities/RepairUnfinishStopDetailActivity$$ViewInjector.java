/*
 * Binds the five views that RepairUnfinishStopDetailActivity reads, and later releases them.
 * inject looks up each id in source with findRequiredView, casts the view to the target field's
 * type and assigns it. reset sets the same five fields back to null. An id that is missing from
 * the layout makes ButterKnife fail with the quoted field description, so every view here must
 * exist in the inflated layout.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class RepairUnfinishStopDetailActivity$$ViewInjector<T extends RepairUnfinishStopDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The target's fields are filled here, so ButterKnife.inject must run after setContentView or
   * the lookups find nothing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvSoundAnswerPerson = finder.castView((View) finder.findRequiredView(source, R.id.tv_sound_answer_person, "field 'tvSoundAnswerPerson'"), R.id.tv_sound_answer_person, "field 'tvSoundAnswerPerson'");
    target.tvSoundAnswerTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_sound_answer_time, "field 'tvSoundAnswerTime'"), R.id.tv_sound_answer_time, "field 'tvSoundAnswerTime'");
    target.rlAnswer = finder.castView((View) finder.findRequiredView(source, R.id.rl_answer, "field 'rlAnswer'"), R.id.rl_answer, "field 'rlAnswer'");
    target.tvSoundAnswerInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_sound_answer_info, "field 'tvSoundAnswerInfo'"), R.id.tv_sound_answer_info, "field 'tvSoundAnswerInfo'");
    target.gvImg = finder.castView((View) finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'"), R.id.gv_img, "field 'gvImg'");
  }

  /**
   * Only the references are dropped; the views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.tvSoundAnswerPerson = null;
    target.tvSoundAnswerTime = null;
    target.rlAnswer = null;
    target.tvSoundAnswerInfo = null;
    target.gvImg = null;
  }
}
