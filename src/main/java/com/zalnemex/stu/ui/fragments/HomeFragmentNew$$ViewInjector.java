/*
 * Binds the home fragment's eight layout views into its package-visible fields and clears them
 * again. Butter Knife calls inject once the fragment's layout is inflated, and each pair of lines
 * looks up a view by resource id and casts it to the field's type. The string passed with each
 * lookup only labels the field in the error raised when a view is absent or has the wrong type.
 * reset undoes inject, so the fragment drops its view references when its view goes away.
 */
package com.zalnemex.stu.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.MyNestedScrollView;
import com.zalnemex.stu.ui.views.MyRecycleView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class HomeFragmentNew$$ViewInjector<T extends com.zalnemex.stu.ui.fragments.HomeFragmentNew> implements ButterKnife.Injector<T> {
    /**
     * Fails at the first required id the inflated layout lacks, so one missing view stops binding
     * of every field after it; source here is the fragment's root view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_exit, "field 'mAppListRecycleView'");
        target.appListRecycleView = finder.castView(view, R.id.gv_exit, "field 'mAppListRecycleView'");
        view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
        target.loadView = finder.castView(view, R.id.load_view, "field 'loadView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        target.refreshLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.banner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.nscrollview, "field 'mNScrollView'");
        target.scrollView = finder.castView(view, R.id.nscrollview, "field 'mNScrollView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.home_actionbar_title_tv, "field 'mHomeActionbarTitle'");
        target.actionbarTitle = finder.castView(view, R.id.home_actionbar_title_tv, "field 'mHomeActionbarTitle'");
        view = finder.findRequiredView(source, R.id.ll_list_root, "field 'mLlListRoot'");
        target.listRoot = finder.castView(view, R.id.ll_list_root, "field 'mLlListRoot'");
  }

  /**
   * Called through ButterKnife.reset in onDestroyView; after it every bound field is null until
   * the next inject, which is why callbacks arriving late must null-check these views.
   */
  @Override public void reset(T target) {
    target.appListRecycleView = null;
    target.loadView = null;
    target.refreshLayout = null;
    target.banner = null;
    target.scrollView = null;
    target.toolbar = null;
    target.actionbarTitle = null;
    target.listRoot = null;
  }
}
