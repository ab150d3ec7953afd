package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class MessageCenterActivity$$ViewInjector<T extends MessageCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_campus_icon, "field 'msgCampusIcon'");
    target.campusIcon = finder.castView(view, R.id.msg_campus_icon, "field 'msgCampusIcon'");
    view = finder.findRequiredView(source, R.id.msg_campus_desc, "field 'msgCampusDesc'");
    target.campusDesc = finder.castView(view, R.id.msg_campus_desc, "field 'msgCampusDesc'");
    view = finder.findRequiredView(source, R.id.msg_campus_date, "field 'msgCampusDate'");
    target.campusDate = finder.castView(view, R.id.msg_campus_date, "field 'msgCampusDate'");
    view = finder.findRequiredView(source, R.id.msg_system_icon, "field 'msgSystemIcon'");
    target.systemIcon = finder.castView(view, R.id.msg_system_icon, "field 'msgSystemIcon'");
    view = finder.findRequiredView(source, R.id.msg_system_desc, "field 'msgSystemDesc'");
    target.systemDesc = finder.castView(view, R.id.msg_system_desc, "field 'msgSystemDesc'");
    view = finder.findRequiredView(source, R.id.msg_system_date, "field 'msgSystemDate'");
    target.systemDate = finder.castView(view, R.id.msg_system_date, "field 'msgSystemDate'");
    view = finder.findRequiredView(source, R.id.msg_campus_tag, "field 'msgCampusTag'");
    target.campusTag = finder.castView(view, R.id.msg_campus_tag, "field 'msgCampusTag'");
    view = finder.findRequiredView(source, R.id.msg_system_tag, "field 'msgSystemTag'");
    target.systemTag = finder.castView(view, R.id.msg_system_tag, "field 'msgSystemTag'");
    view = finder.findRequiredView(source, R.id.msg_center_show, "field 'msgCenterShow'");
    target.centerShow = finder.castView(view, R.id.msg_center_show, "field 'msgCenterShow'");
    view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.load_view, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.msg_campus_box, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_system_box, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.campusIcon = null;
    target.campusDesc = null;
    target.campusDate = null;
    target.systemIcon = null;
    target.systemDesc = null;
    target.systemDate = null;
    target.campusTag = null;
    target.systemTag = null;
    target.centerShow = null;
    target.loadView = null;
  }
}
