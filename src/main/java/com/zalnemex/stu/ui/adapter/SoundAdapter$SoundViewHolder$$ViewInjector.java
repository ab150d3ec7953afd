/*
 * Binds the nine views of a sound-post card to SoundAdapter.SoundViewHolder: inject finds each
 * view by resource id in the card layout and casts it to the field's declared type, and reset sets
 * every one of those fields back to null. The lookups run in the holder's constructor, so a holder
 * comes out of construction with all nine views set.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.MyListView;

public class SoundAdapter$SoundViewHolder$$ViewInjector<T extends SoundAdapter.SoundViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks any of these nine ids fails injection; the
    // quoted text names the field in the failure message.
    view = finder.findRequiredView(source, R.id.iv_sound_author_icon, "field 'ivSoundAuthorIcon'");
    target.authorIcon = finder.castView(view, R.id.iv_sound_author_icon, "field 'ivSoundAuthorIcon'");
    view = finder.findRequiredView(source, R.id.tv_sound_author_name, "field 'tvSoundAuthorName'");
    target.authorName = finder.castView(view, R.id.tv_sound_author_name, "field 'tvSoundAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_sound_createtime, "field 'tvSoundCreatetime'");
    target.createTime = finder.castView(view, R.id.tv_sound_createtime, "field 'tvSoundCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_sound_context, "field 'tvSoundContext'");
    target.contentText = finder.castView(view, R.id.tv_sound_context, "field 'tvSoundContext'");
    // The image grid is cast to GridView, so the view under gv_img must be a GridView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.imageGrid = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.tv_sound_progress_time, "field 'tvSoundProgressTime'");
    target.progressTime = finder.castView(view, R.id.tv_sound_progress_time, "field 'tvSoundProgressTime'");
    view = finder.findRequiredView(source, R.id.tv_sound_progress_info, "field 'tvSoundProgressInfo'");
    target.progressInfo = finder.castView(view, R.id.tv_sound_progress_info, "field 'tvSoundProgressInfo'");
    // The comment list is cast to MyListView; SoundAdapter later gives it a fresh SoundCmtAdapter
    // whenever a post has comments.
    view = finder.findRequiredView(source, R.id.lv_sound_reply, "field 'lvSoundReply'");
    target.replyList = finder.castView(view, R.id.lv_sound_reply, "field 'lvSoundReply'");
    // The card container is stored last; the cast requires the view under cv_sound to be a
    // CardView.
    view = finder.findRequiredView(source, R.id.cv_sound, "field 'cvSound'");
    target.soundCard = finder.castView(view, R.id.cv_sound, "field 'cvSound'");
  }

  /**
   * Clears all nine references so the holder stops pointing at the card's views.
   */
  @Override public void reset(T target) {
    target.authorIcon = null;
    target.authorName = null;
    target.createTime = null;
    target.contentText = null;
    target.imageGrid = null;
    target.progressTime = null;
    target.progressInfo = null;
    target.replyList = null;
    target.soundCard = null;
  }
}
