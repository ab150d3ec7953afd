/*
 * Binds the dialog's tab strip, pager, close icon, title text and title bar from the inflated view
 * into the fragment's package-private fields, and routes clicks on the close icon to the
 * fragment's onClick. Each lookup goes through findRequiredView, so every one of these ids must
 * exist in the layout passed as source. reset clears the same five fields, so the fragment keeps
 * no views after its view is destroyed.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.dialog;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.repair.create_repair.view.NoScrollViewPager;

public class MultipleChoiceDialogFragment$$ViewInjector<T extends MultipleChoiceDialogFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabs = ((TabLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"),
                R.id.tabs, "field 'tabs'"));
        target.vpView = ((NoScrollViewPager) finder.castView(
                (View) finder.findRequiredView(source, R.id.vp_view, "field 'vpView'"),
                R.id.vp_view, "field 'vpView'"));
        // The close icon is looked up once and used both for the field and for the click listener,
        // so its required-view message names both bindings.
        View view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = ((ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'"));
        // ButterKnife's debouncing listener ignores repeat clicks until the current one has been
        // handled, then forwards the click to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'"));
        target.llTitle = ((RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"),
                R.id.ll_title, "field 'llTitle'"));
    }

    /**
     * Runs from the fragment's onDestroyView and nulls every field that inject assigned.
     */
    @Override
    public void reset(T target) {
        target.tabs = null;
        target.vpView = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.llTitle = null;
    }
}
