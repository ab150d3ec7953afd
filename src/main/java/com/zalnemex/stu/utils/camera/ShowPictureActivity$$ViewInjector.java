/*
 * Binds ShowPictureActivity's views for Butter Knife: inject looks up the required picture view
 * into pictureView and hooks the reset and sure buttons to the activity's single onClick, which
 * tells them apart by view id. The debouncing listeners drop clicks arriving in quick succession,
 * and reset clears pictureView when the activity is torn down.
 */
package com.zalnemex.stu.utils.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class ShowPictureActivity$$ViewInjector<T extends ShowPictureActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'mPicture'");
    target.pictureView = finder.castView(view, R.id.picture, "field 'mPicture'");
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void reset(T target) {
    target.pictureView = null;
  }
}
