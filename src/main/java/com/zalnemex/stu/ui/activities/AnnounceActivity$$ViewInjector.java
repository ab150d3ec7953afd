/*
 * Binds AnnounceActivity's announcement list, swipe-refresh container and loading view to its
 * fields by layout id, and reset sets them back to null. Every lookup is required, so inject needs
 * the activity's content view to be set first.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class AnnounceActivity$$ViewInjector<T extends com.zalnemex.stu.ui.activities.AnnounceActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.announce_list, "field 'announceList'");
		target.announceList = finder.castView(view, R.id.announce_list, "field 'announceList'");
		view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
		// The layout id and message say swipeRefreshWidget, but the value goes into the
		// swipeRefreshLayout field.
		target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
		view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
		target.loadView = finder.castView(view, R.id.load_view, "field 'loadView'");
	}

	@Override
	public void reset(T target) {
		target.announceList = null;
		target.swipeRefreshLayout = null;
		target.loadView = null;
	}
}
