/*
 * ButterKnife injector for HomeListBaseAdapter.TitleView: inject finds the title text, the four
 * tab texts, the tab container and the "more" layout by id in the title row, and reset clears all
 * seven fields.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class HomeListBaseAdapter$TitleView$$ViewInjector<T extends HomeListBaseAdapter.TitleView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required, so the title layout must contain all seven ids even when an
        // adapter only hides the tab container; otherwise the finder fails with the quoted field
        // description.
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.tab1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab1, "field 'mTvTab1'"), R.id.tv_tab1, "field 'mTvTab1'");
        target.tab2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab2, "field 'mTvTab2'"), R.id.tv_tab2, "field 'mTvTab2'");
        target.tab3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab3, "field 'mTvTab3'"), R.id.tv_tab3, "field 'mTvTab3'");
        target.tab4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab4, "field 'mTvTab4'"), R.id.tv_tab4, "field 'mTvTab4'");
        target.selectTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_select_tab, "field 'mLlSelectTab'"), R.id.ll_select_tab, "field 'mLlSelectTab'");
        target.moreRoot = finder.castView((View) finder.findRequiredView(source, R.id.rl_more, "field 'mRlMore'"), R.id.rl_more, "field 'mRlMore'");
    }

    @Override public void reset(T target) {
        target.titleText = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
        target.selectTabLayout = null;
        target.moreRoot = null;
    }
}
