/*
 * Binds the camera screen's views into a CustomCameraActivity and sends clicks on six views to its
 * single onClick handler. reset clears the four view fields again.
 */
package com.zalnemex.stu.utils.camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class CustomCameraActivity$$ViewInjector<T extends com.zalnemex.stu.utils.camera.CustomCameraActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView takes the id and a description that names the binding in the error raised
    // if the view is missing. castView then converts the view to the field's declared type.
    target.surfaceView = finder.castView((View) finder.findRequiredView(source, R.id.my_surfaceView, "field 'mSurfaceView'"), R.id.my_surfaceView, "field 'mSurfaceView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.openLight, "field 'mOpenLight' and method 'onClick'");
    target.flashButton = finder.castView(view, R.id.openLight, "field 'mOpenLight'");
    // DebouncingOnClickListener hands each accepted click to doClick. Every listener in this
    // method forwards to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.bottomLayout = (View) finder.findRequiredView(source, R.id.bootomRly, "field 'mBootomRly'");
    target.focusIndexView = (View) finder.findRequiredView(source, R.id.focus_index, "field 'mFocusIndex'");
    // back, lookPictureIv, cameraSwitch and takePhoto are bound for clicks only, so no field keeps
    // a reference to them.
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lookPictureIv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cameraSwitch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.takePhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.surfaceView = null;
    target.flashButton = null;
    target.bottomLayout = null;
    target.focusIndexView = null;
  }
}
