/*
 * Binds the five views of the paused-repair detail screen to the activity's fields, and clears
 * them again. inject looks up each view by resource id in the given source, casts it to the
 * field's type and assigns it; reset sets the same five fields back to null. The activity calls
 * ButterKnife.inject(this) after setContentView, so the layout must already be set when inject
 * runs.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class RepairStopDetailActivity$$ViewInjector<T extends RepairStopDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // text names the field in that failure. castView fails the same way when the view has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.tv_sound_answer_person, "field 'tvSoundAnswerPerson'");
        target.answerPersonView = finder.castView(view, R.id.tv_sound_answer_person, "field 'tvSoundAnswerPerson'");
        view = finder.findRequiredView(source, R.id.tv_sound_answer_time, "field 'tvSoundAnswerTime'");
        target.answerTimeView = finder.castView(view, R.id.tv_sound_answer_time, "field 'tvSoundAnswerTime'");
        view = finder.findRequiredView(source, R.id.rl_answer, "field 'rlAnswer'");
        target.answerLayout = finder.castView(view, R.id.rl_answer, "field 'rlAnswer'");
        view = finder.findRequiredView(source, R.id.tv_sound_answer_info, "field 'tvSoundAnswerInfo'");
        target.answerInfoView = finder.castView(view, R.id.tv_sound_answer_info, "field 'tvSoundAnswerInfo'");
        view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
        target.imageGrid = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    }

    @Override
    public void reset(T target) {
        // Clears every field that inject assigned, so the activity stops holding the views once it
        // is reset.
        target.answerPersonView = null;
        target.answerTimeView = null;
        target.answerLayout = null;
        target.answerInfoView = null;
        target.imageGrid = null;
    }
}
