/*
 * Wires a system-message row by storing its title, time, content and icon views and the row root
 * in the holder, and by routing taps on the root to the holder's clickItem. reset clears every
 * stored view.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class SystemMessageAdapter$ItemViewHolder$$ViewInjector<T extends SystemMessageAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_msg_title, "field 'mTitle'");
    target.titleView = finder.castView(view, R.id.system_msg_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.system_msg_time, "field 'mTime'");
    target.timeView = finder.castView(view, R.id.system_msg_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.system_msg_content, "field 'mContent'");
    target.contentView = finder.castView(view, R.id.system_msg_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.system_msg_root, "field 'root' and method 'clickItem'");
    target.rootView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one quick double tap opens at most one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.clickItem(clicked);

        }
      });
    view = finder.findRequiredView(source, R.id.system_msg_icon, "field 'systemMsgIcon'");
    target.iconView = finder.castView(view, R.id.system_msg_icon, "field 'systemMsgIcon'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.timeView = null;
    target.contentView = null;
    // The click listener stays attached to the root view; only the holder's reference to it is
    // dropped.
    target.rootView = null;
    target.iconView = null;
  }
}
