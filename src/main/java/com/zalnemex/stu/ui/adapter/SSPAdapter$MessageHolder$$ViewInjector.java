/*
 * Connects each view field of SSPAdapter.MessageHolder to the view with the matching id in a
 * message list item, and clears those fields again. inject runs from the holder's constructor
 * through ButterKnife.inject. It runs before the holder builds its stateImages array from
 * ivStateImg1 to ivStateImg4, so those four lookups have already succeeded by then. Each of the
 * eighteen lookups goes through findRequiredView on source, and reset sets the same eighteen
 * fields back to null, so the two methods have to change together.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.MyGridView;

public class SSPAdapter$MessageHolder$$ViewInjector<T extends SSPAdapter.MessageHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id raises an error naming the quoted field, and the exception leaves the holder's
   * constructor.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sound_author_icon, "field 'ivSoundAuthorIcon'");
    target.ivSoundAuthorIcon = finder.castView(view, R.id.iv_sound_author_icon, "field 'ivSoundAuthorIcon'");
    view = finder.findRequiredView(source, R.id.tv_sound_author_name, "field 'tvSoundAuthorName'");
    target.tvSoundAuthorName = finder.castView(view, R.id.tv_sound_author_name, "field 'tvSoundAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_sound_showtime, "field 'tvSoundShowtime'");
    target.tvSoundShowtime = finder.castView(view, R.id.tv_sound_showtime, "field 'tvSoundShowtime'");
    view = finder.findRequiredView(source, R.id.tv_sound_context, "field 'tvSoundContext'");
    target.tvSoundContext = finder.castView(view, R.id.tv_sound_context, "field 'tvSoundContext'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.iv_state_img1, "field 'ivStateImg1'");
    target.ivStateImg1 = finder.castView(view, R.id.iv_state_img1, "field 'ivStateImg1'");
    view = finder.findRequiredView(source, R.id.iv_state_view1, "field 'ivStateView1'");
    // ivStateView1 to ivStateView3 are declared as plain View, so the found view is assigned
    // without castView.
    target.ivStateView1 = view;
    view = finder.findRequiredView(source, R.id.iv_state_img2, "field 'ivStateImg2'");
    target.ivStateImg2 = finder.castView(view, R.id.iv_state_img2, "field 'ivStateImg2'");
    view = finder.findRequiredView(source, R.id.iv_state_view2, "field 'ivStateView2'");
    target.ivStateView2 = view;
    view = finder.findRequiredView(source, R.id.iv_state_img3, "field 'ivStateImg3'");
    target.ivStateImg3 = finder.castView(view, R.id.iv_state_img3, "field 'ivStateImg3'");
    view = finder.findRequiredView(source, R.id.iv_state_view3, "field 'ivStateView3'");
    target.ivStateView3 = view;
    view = finder.findRequiredView(source, R.id.iv_state_img4, "field 'ivStateImg4'");
    target.ivStateImg4 = finder.castView(view, R.id.iv_state_img4, "field 'ivStateImg4'");
    view = finder.findRequiredView(source, R.id.tv_sound_progress_time, "field 'tvSoundProgressTime'");
    target.tvSoundProgressTime = finder.castView(view, R.id.tv_sound_progress_time, "field 'tvSoundProgressTime'");
    view = finder.findRequiredView(source, R.id.tv_sound_progress_info, "field 'tvSoundProgressInfo'");
    target.tvSoundProgressInfo = finder.castView(view, R.id.tv_sound_progress_info, "field 'tvSoundProgressInfo'");
    view = finder.findRequiredView(source, R.id.bt_message, "field 'btMessage'");
    target.btMessage = finder.castView(view, R.id.bt_message, "field 'btMessage'");
    view = finder.findRequiredView(source, R.id.cv_sound, "field 'cvSound'");
    target.cvSound = finder.castView(view, R.id.cv_sound, "field 'cvSound'");
    // gvImg has the app's own MyGridView type; castView converts the gv_img view to it, so the
    // layout has to use that class for this id.
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    // rlCmt is the comment area whose visibility SSPAdapter switches from the post status and the
    // comment flags.
    view = finder.findRequiredView(source, R.id.rl_cmt, "field 'rlCmt'");
    target.rlCmt = finder.castView(view, R.id.rl_cmt, "field 'rlCmt'");
  }

  /**
   * After reset the holder's fields are null, though its stateImages array still holds the four
   * images it copied during construction.
   */
  @Override public void reset(T target) {
    target.ivSoundAuthorIcon = null;
    target.tvSoundAuthorName = null;
    target.tvSoundShowtime = null;
    target.tvSoundContext = null;
    target.tvProgress = null;
    target.ivStateImg1 = null;
    target.ivStateView1 = null;
    target.ivStateImg2 = null;
    target.ivStateView2 = null;
    target.ivStateImg3 = null;
    target.ivStateView3 = null;
    target.ivStateImg4 = null;
    target.tvSoundProgressTime = null;
    target.tvSoundProgressInfo = null;
    target.btMessage = null;
    target.cvSound = null;
    target.gvImg = null;
    target.rlCmt = null;
  }
}
