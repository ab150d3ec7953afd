/*
 * Binds the detail screen's views to the activity's fields and later releases them. inject looks
 * up each view by its layout id in the given source, checks its type, and stores it in the named
 * field of the target; reset sets the same fields back to null. The activity calls
 * ButterKnife.inject(this) right after setContentView, so every field used in onCreate and the
 * other handlers is filled before any of them runs. The ids, field names and cast types here must
 * stay in step with the activity's fields and its layout.
 */
package com.zalnemex.express.ui.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

/**
 * Injector for ReceiveExpressDetailActivity and its subclasses; T lets one injector fill the
 * package-visible fields declared on that activity.
 */
public class ReceiveExpressDetailActivity$$ViewInjector<T extends ReceiveExpressDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs once per inject call; the finder decides how the source object is searched for views.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each binding uses the same pattern: findRequiredView fails with the quoted field text if
        // the id is absent, and castView fails with the same text if the view is not of the cast
        // type, so a layout change shows up at inject time rather than as a later null.
        target.loadingView = (AloadingView) finder.castView((View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'"), R.id.loading_view, "field 'loadingView'");
        target.tvGetPwdKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_getPwdKey, "field 'tvGetPwdKey'"), R.id.tv_getPwdKey, "field 'tvGetPwdKey'");
        target.tvGetPwdValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_getPwdValue, "field 'tvGetPwdValue'"), R.id.tv_getPwdValue, "field 'tvGetPwdValue'");
        // Despite its prefix, this field is bound as a TextView, so the view under this id must be
        // a TextView or a subclass of one.
        target.ivExtensionRemind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_extension_remind, "field 'ivExtensionRemind'"), R.id.iv_extension_remind, "field 'ivExtensionRemind'");
        target.tvInvalid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid'"), R.id.tv_invalid, "field 'tvInvalid'");
        target.rlGetPwd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_get_pwd, "field 'rlGetPwd'"), R.id.rl_get_pwd, "field 'rlGetPwd'");
        target.tvOutTimeValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_outTimeValue, "field 'tvOutTimeValue'"), R.id.tv_outTimeValue, "field 'tvOutTimeValue'");
        target.llPickUpTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pick_up_time, "field 'llPickUpTime'"), R.id.ll_pick_up_time, "field 'llPickUpTime'");
        target.tvSaveAddrKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_saveAddrKey, "field 'tvSaveAddrKey'"), R.id.tv_saveAddrKey, "field 'tvSaveAddrKey'");
        target.tvSaveAddrValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_saveAddrValue, "field 'tvSaveAddrValue'"), R.id.tv_saveAddrValue, "field 'tvSaveAddrValue'");
        target.llLookPosition = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_look_position, "field 'llLookPosition'"), R.id.ll_look_position, "field 'llLookPosition'");
        target.rlSaveAddr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_save_addr, "field 'rlSaveAddr'"), R.id.rl_save_addr, "field 'rlSaveAddr'");
        target.tvTimeoutFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timeout_fee, "field 'tvTimeoutFee'"), R.id.tv_timeout_fee, "field 'tvTimeoutFee'");
        target.ivCharge = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_charge, "field 'ivCharge'"), R.id.iv_charge, "field 'ivCharge'");
        target.llLchargeShow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_lcharge_show, "field 'llLchargeShow'"), R.id.ll_lcharge_show, "field 'llLchargeShow'");
        target.llTimeoutFee = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_timeout_fee, "field 'llTimeoutFee'"), R.id.ll_timeout_fee, "field 'llTimeoutFee'");
        target.tvExpressNumKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expressNumKey, "field 'tvExpressNumKey'"), R.id.tv_expressNumKey, "field 'tvExpressNumKey'");
        target.tvExpressNumValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expressNumValue, "field 'tvExpressNumValue'"), R.id.tv_expressNumValue, "field 'tvExpressNumValue'");
        target.tvInTimeKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_inTimeKey, "field 'tvInTimeKey'"), R.id.tv_inTimeKey, "field 'tvInTimeKey'");
        target.tvInTimeValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_inTimeValue, "field 'tvInTimeValue'"), R.id.tv_inTimeValue, "field 'tvInTimeValue'");
        target.rlInTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_in_time, "field 'rlInTime'"), R.id.rl_in_time, "field 'rlInTime'");
        target.tvCouierKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_couierKey, "field 'tvCouierKey'"), R.id.tv_couierKey, "field 'tvCouierKey'");
        target.tvCouierPhoneNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_couierPhoneNum, "field 'tvCouierPhoneNum'"), R.id.tv_couierPhoneNum, "field 'tvCouierPhoneNum'");
        target.ivCallCourier = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call_courier, "field 'ivCallCourier'"), R.id.iv_call_courier, "field 'ivCallCourier'");
        // The only RelativeLayout binding; the view under this id must be a RelativeLayout for the
        // cast to pass.
        target.rlCourier = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_courier, "field 'rlCourier'"), R.id.rl_courier, "field 'rlCourier'");
        target.llAKeyToTake = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_a_key_to_take, "field 'llAKeyToTake'"), R.id.ll_a_key_to_take, "field 'llAKeyToTake'");
        target.expressInfoTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_didui_take_hint, "field 'llDiduiTakeHint'"), R.id.ll_didui_take_hint, "field 'llDiduiTakeHint'");
        // The scroll container and the inner root follow; bindDetail makes the inner root visible
        // once data arrives.
        target.svRoot = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_root, "field 'svRoot'"), R.id.sv_root, "field 'svRoot'");
        target.llRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    }

    /**
     * Drops every reference set by inject, in the same field order, so a view tree that is no
     * longer in use is not kept alive through the target.
     */
    @Override
    public void reset(T target) {
        // Each field becomes null after reset, so any handler that runs later and touches a view
        // will throw NullPointerException.
        target.loadingView = null;
        target.tvGetPwdKey = null;
        target.tvGetPwdValue = null;
        target.ivExtensionRemind = null;
        target.tvInvalid = null;
        target.rlGetPwd = null;
        target.tvOutTimeValue = null;
        target.llPickUpTime = null;
        target.tvSaveAddrKey = null;
        target.tvSaveAddrValue = null;
        target.llLookPosition = null;
        target.rlSaveAddr = null;
        target.tvTimeoutFee = null;
        target.ivCharge = null;
        target.llLchargeShow = null;
        target.llTimeoutFee = null;
        target.tvExpressNumKey = null;
        target.tvExpressNumValue = null;
        target.tvInTimeKey = null;
        target.tvInTimeValue = null;
        target.rlInTime = null;
        target.tvCouierKey = null;
        target.tvCouierPhoneNum = null;
        target.ivCallCourier = null;
        target.rlCourier = null;
        target.llAKeyToTake = null;
        target.expressInfoTop = null;
        target.svRoot = null;
        target.llRoot = null;
    }
}
