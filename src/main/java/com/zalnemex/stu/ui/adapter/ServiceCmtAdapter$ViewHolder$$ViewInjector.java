/*
 * Binds the four views of a reply row to the fields of ServiceCmtAdapter.ViewHolder: inject looks
 * up each view by resource id in the inflated row and stores it in the holder, and reset clears
 * the same four fields.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class ServiceCmtAdapter$ViewHolder$$ViewInjector<T extends ServiceCmtAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of these ids makes injection fail
   * here; the quoted string names the field in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sound_answer_person, "field 'tvSoundAnswerPerson'");
    target.answerPerson = finder.castView(view, R.id.tv_sound_answer_person, "field 'tvSoundAnswerPerson'");
    view = finder.findRequiredView(source, R.id.tv_sound_answer_time, "field 'tvSoundAnswerTime'");
    target.answerTime = finder.castView(view, R.id.tv_sound_answer_time, "field 'tvSoundAnswerTime'");
    view = finder.findRequiredView(source, R.id.rl_answer, "field 'rlAnswer'");
    target.answerLayout = finder.castView(view, R.id.rl_answer, "field 'rlAnswer'");
    view = finder.findRequiredView(source, R.id.tv_sound_answer_info, "field 'tvSoundAnswerInfo'");
    target.answerInfo = finder.castView(view, R.id.tv_sound_answer_info, "field 'tvSoundAnswerInfo'");
  }

  /**
   * Drops all four view references so the holder stops pointing at the row's views.
   */
  @Override public void reset(T target) {
    target.answerPerson = null;
    target.answerTime = null;
    target.answerLayout = null;
    target.answerInfo = null;
  }
}
