/*
 * Binds the eleven views of a MyRateAdapter row into an ItemViewHolder. inject runs
 * findRequiredView and then castView for each id, pairing R.id.img with avatar, R.id.rating_rb
 * with ratingBar, R.id.appraise_my_rate with appraise and so on. reset nulls the same eleven
 * fields.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class MyRateAdapter$ItemViewHolder$$ViewInjector<T extends MyRateAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife.inject finds this class by the holder's class name plus $$ViewInjector and calls
   * this method with the row view as source. Every lookup is required, so a layout lacking any of
   * these ids fails when the holder is created.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The third argument is only the label ButterKnife puts in its error message when the id is
      // absent or the cast fails.
      view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
      target.avatar = finder.castView(view, R.id.img, "field 'mImg'");
      view = finder.findRequiredView(source, R.id.name, "field 'mName'");
      target.name = finder.castView(view, R.id.name, "field 'mName'");
      view = finder.findRequiredView(source, R.id.rating_rb, "field 'mRatingRb'");
      target.ratingBar = finder.castView(view, R.id.rating_rb, "field 'mRatingRb'");
      view = finder.findRequiredView(source, R.id.rating_tv, "field 'mRatingTv'");
      target.ratingText = finder.castView(view, R.id.rating_tv, "field 'mRatingTv'");
      view = finder.findRequiredView(source, R.id.appraise_my_rate, "field 'mAppraise'");
      target.appraise = finder.castView(view, R.id.appraise_my_rate, "field 'mAppraise'");
      view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
      target.time = finder.castView(view, R.id.time, "field 'mTime'");
      view = finder.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
      target.replyLayout = finder.castView(view, R.id.reply_layout, "field 'mReplyLayout'");
      view = finder.findRequiredView(source, R.id.reply_text, "field 'mReplyText'");
      target.replyText = finder.castView(view, R.id.reply_text, "field 'mReplyText'");
      view = finder.findRequiredView(source, R.id.time_reply, "field 'mTimeReply'");
      target.replyTime = finder.castView(view, R.id.time_reply, "field 'mTimeReply'");
      view = finder.findRequiredView(source, R.id.msg_zan, "field 'msgZan'");
      target.msgZan = finder.castView(view, R.id.msg_zan, "field 'msgZan'");
      view = finder.findRequiredView(source, R.id.msg_chaping, "field 'msgChaping'");
      target.msgChaping = finder.castView(view, R.id.msg_chaping, "field 'msgChaping'");
  }

  /**
   * Drops each view reference so the holder no longer keeps the row's views reachable.
   */
  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.ratingBar = null;
    target.ratingText = null;
    target.appraise = null;
    target.time = null;
    target.replyLayout = null;
    target.replyText = null;
    target.replyTime = null;
    target.msgZan = null;
    target.msgChaping = null;
  }
}
