/*
 * Binds ten SearchMerchantActivity view fields to their layout ids and wires the back button to
 * closePage. inject must run after the activity's content view is set, because each field comes
 * from a lookup in source and is then cast to the field's type with castView. The quoted string in
 * each lookup only labels the binding in error messages. reset nulls the same ten fields,
 * releasing the references to the views.
 */
package com.zalnemex.stu.module.order.index.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class SearchMerchantActivity$$ViewInjector<T extends SearchMerchantActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, so a missing view fails here
   * during inject instead of surfacing later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup overwrites it before the cast reads it.
    View view;
    view = finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
    target.filterInput = finder.castView(view, R.id.et_filter, "field 'etFilter'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    target.filterHint = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.search_merchant_history_holder, "field 'll_SearchHistory'");
    target.historyHolder = finder.castView(view, R.id.search_merchant_history_holder, "field 'll_SearchHistory'");
    view = finder.findRequiredView(source, R.id.search_merchant_result_holder, "field 'rl_SearchResult'");
    target.resultHolder = finder.castView(view, R.id.search_merchant_result_holder, "field 'rl_SearchResult'");
    view = finder.findRequiredView(source, R.id.search_merchant_history_tag, "field 'rv_historyTags'");
    target.historyTagList = finder.castView(view, R.id.search_merchant_history_tag, "field 'rv_historyTags'");
    view = finder.findRequiredView(source, R.id.search_merchant_history_clear, "field 'tv_ClearHistory'");
    target.clearHistoryButton = finder.castView(view, R.id.search_merchant_history_clear, "field 'tv_ClearHistory'");
    view = finder.findRequiredView(source, R.id.search_merchant_history_tip, "field 'tv_SearchHistoryTip'");
    target.historyTip = finder.castView(view, R.id.search_merchant_history_tip, "field 'tv_SearchHistoryTip'");
    view = finder.findRequiredView(source, R.id.search_merchant_loadingView, "field 'aloadingView'");
    target.loadingView = finder.castView(view, R.id.search_merchant_loadingView, "field 'aloadingView'");
    view = finder.findRequiredView(source, R.id.search_merchant_swipe_item, "field 'swipeRefreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.search_merchant_swipe_item, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.search_merchant_recycleView, "field 'rv_SearchResult'");
    target.resultList = finder.castView(view, R.id.search_merchant_recycleView, "field 'rv_SearchResult'");
    // The back button is only given a listener and is never stored in a field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.actionbar_back_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closePage();
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned; the click listener stays on its view.
   */
  @Override public void reset(T target) {
    target.filterInput = null;
    target.filterHint = null;
    target.historyHolder = null;
    target.resultHolder = null;
    target.historyTagList = null;
    target.clearHistoryButton = null;
    target.historyTip = null;
    target.loadingView = null;
    target.refreshLayout = null;
    target.resultList = null;
  }
}
