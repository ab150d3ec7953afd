/*
 * ButterKnife injector for HomeBulletinAdapter.ItemView: inject finds the title, read-count, image
 * and root views by id in the inflated row and stores them on the holder, and reset clears the
 * same four fields.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class HomeBulletinAdapter$ItemView$$ViewInjector<T extends HomeBulletinAdapter.ItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is missing, so the
        // row layout must contain all four ids before the holder can be built.
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.readCountText = finder.castView((View) finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'"), R.id.tv_read, "field 'mTvRead'");
        target.image = finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'"), R.id.iv_img, "field 'mIvImg'");
        target.root = finder.castView((View) finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'"), R.id.ll_item, "field 'mLlItem'");
    }

    @Override public void reset(T target) {
        target.titleText = null;
        target.readCountText = null;
        target.image = null;
        target.root = null;
    }
}
