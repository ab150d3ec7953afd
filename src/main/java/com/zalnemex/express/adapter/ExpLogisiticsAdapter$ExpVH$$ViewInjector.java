/*
 * Fills the ten view fields of ExpLogisiticsAdapter.ExpVH from a logistics timeline row.
 * ButterKnife.inject in the ExpVH constructor finds this injector by class name and calls inject
 * with the row view as source. Each id is looked up with findRequiredView and, for typed fields,
 * cast with castView to the field's declared class; reset nulls every field again.
 */
package com.zalnemex.express.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class ExpLogisiticsAdapter$ExpVH$$ViewInjector<T extends ExpLogisiticsAdapter.ExpVH> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewTopLine and viewMiddleLine are plain View fields, so the found view is assigned without
    // a cast.
    view = finder.findRequiredView(source, R.id.view_topLine, "field 'viewTopLine'");
    target.viewTopLine = view;
    // findRequiredView throws when the id is missing from the layout, and the quoted field text
    // only appears in that error; castView raises an error if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_indicator, "field 'ivIndicator'");
    target.ivIndicator = finder.castView(view, R.id.iv_indicator, "field 'ivIndicator'");
    view = finder.findRequiredView(source, R.id.view_middleLine, "field 'viewMiddleLine'");
    target.viewMiddleLine = view;
    view = finder.findRequiredView(source, R.id.ll_indicatorLine, "field 'llIndicatorLine'");
    target.llIndicatorLine = finder.castView(view, R.id.ll_indicatorLine, "field 'llIndicatorLine'");
    view = finder.findRequiredView(source, R.id.iv_viewExpressInfoArrow, "field 'ivViewExpressInfoArrow'");
    target.ivViewExpressInfoArrow = finder.castView(view, R.id.iv_viewExpressInfoArrow, "field 'ivViewExpressInfoArrow'");
    view = finder.findRequiredView(source, R.id.ll_viewExpressInfo, "field 'llViewExpressInfo'");
    target.llViewExpressInfo = finder.castView(view, R.id.ll_viewExpressInfo, "field 'llViewExpressInfo'");
    view = finder.findRequiredView(source, R.id.tv_orderStatusDesc, "field 'tvOrderStatusDesc'");
    target.orderStatusDesc = finder.castView(view, R.id.tv_orderStatusDesc, "field 'tvOrderStatusDesc'");
    view = finder.findRequiredView(source, R.id.tv_express_name, "field 'tvExpressName'");
    target.expressNameView = finder.castView(view, R.id.tv_express_name, "field 'tvExpressName'");
    view = finder.findRequiredView(source, R.id.tv_orderStatusTime, "field 'tvOrderStatusTime'");
    target.orderStatusTime = finder.castView(view, R.id.tv_orderStatusTime, "field 'tvOrderStatusTime'");
    // This holder is the part ExpLogisiticsAdapter makes clickable on the newest entry's row.
    view = finder.findRequiredView(source, R.id.rl_logisticsInformationHolder, "field 'rlLogisticsInformationHolder'");
    target.logisticsInfoHolder = finder.castView(view, R.id.rl_logisticsInformationHolder, "field 'rlLogisticsInformationHolder'");
  }

  @Override public void reset(T target) {
    target.viewTopLine = null;
    target.ivIndicator = null;
    target.viewMiddleLine = null;
    target.llIndicatorLine = null;
    target.ivViewExpressInfoArrow = null;
    target.llViewExpressInfo = null;
    target.orderStatusDesc = null;
    target.expressNameView = null;
    target.orderStatusTime = null;
    target.logisticsInfoHolder = null;
  }
}
