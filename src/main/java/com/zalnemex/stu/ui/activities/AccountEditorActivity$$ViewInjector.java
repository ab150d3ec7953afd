/*
 * Binds the editor screen's views into the activity's package-private fields and wires the three
 * gender options to clickGenderSelector, while reset clears those fields again. inject needs the
 * layout already set, since every lookup goes through findRequiredView on source, and all three
 * option listeners hand the clicked view, cast to TextView, to the same handler.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class AccountEditorActivity$$ViewInjector<T extends AccountEditorActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up, stored on target and, for the gender options, given a click listener, so
   * target only needs the layout inflated before this runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // renaming a field or id means changing this text too.
    view = finder.findRequiredView(source, R.id.user_editor_nickname_box, "field 'nicknameBox'");
    target.nicknameBox = view;
    view = finder.findRequiredView(source, R.id.user_editor_nickname_et, "field 'nicknameET'");
    target.nicknameET = finder.castView(view, R.id.user_editor_nickname_et, "field 'nicknameET'");
    view = finder.findRequiredView(source, R.id.user_editor_gender_box, "field 'genderBox'");
    target.genderBox = view;
    view = finder.findRequiredView(source, R.id.user_editor_gender_male_tv, "field 'maleTV' and method 'clickGenderSelector'");
    target.maleTV = finder.castView(view, R.id.user_editor_gender_male_tv, "field 'maleTV'");
    // DebouncingOnClickListener drops clicks that arrive right after one it already handled, so a
    // fast double tap reaches clickGenderSelector once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // castParam casts p0 to TextView so the handler can read the option's tag; the strings
          // only feed its error message.
          target.clickGenderSelector(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "clickGenderSelector", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.user_editor_gender_female_tv, "field 'femaleTV' and method 'clickGenderSelector'");
    target.femaleTV = finder.castView(view, R.id.user_editor_gender_female_tv, "field 'femaleTV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickGenderSelector(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "clickGenderSelector", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.user_editor_gender_secret_tv, "field 'secretTV' and method 'clickGenderSelector'");
    target.secretTV = finder.castView(view, R.id.user_editor_gender_secret_tv, "field 'secretTV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickGenderSelector(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "clickGenderSelector", 0));
        }
      });
  }

  /**
   * Only the six fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.nicknameBox = null;
    target.nicknameET = null;
    target.genderBox = null;
    target.maleTV = null;
    target.femaleTV = null;
    target.secretTV = null;
  }
}
