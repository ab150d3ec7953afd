/*
 * Fills the view fields of an EXPVH row holder from its item view and clears them again. EXPVH's
 * constructor calls ButterKnife.inject with itself and the row view, and ButterKnife finds this
 * injector by its class name and calls inject with that view as obj. Each field is looked up by
 * resource id through the Finder and cast to the field's widget type. reset sets all eleven fields
 * back to null, so the holder keeps no references to the views.
 */
package com.zalnemex.express.adapter.exp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

/**
 * The type bound ties the injector to EXPVH, so every assignment below writes directly to its
 * package-private fields.
 */
public class ExpUntakeAdapter$EXPVH$$ViewInjector<T extends ExpUntakeAdapter.EXPVH>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T expvh, Object obj)
    {
        expvh.companyLogo = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_company_logo, "field 'ivCompanyLogo'"), R.id.iv_company_logo, "field 'ivCompanyLogo'");
        expvh.companyName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
        expvh.expCode = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_exp_code, "field 'tvExpCode'"), R.id.tv_exp_code, "field 'tvExpCode'");
        expvh.overTime = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_overTime, "field 'tvOverTime'"), R.id.tv_overTime, "field 'tvOverTime'");
        expvh.deliveryAddress = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_listview_delivery_adress, "field 'tvListviewDeliveryAdress'"), R.id.tv_listview_delivery_adress, "field 'tvListviewDeliveryAdress'");
        expvh.dueinInfoLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_listview_duein_info, "field 'llListviewDueinInfo'"), R.id.ll_listview_duein_info, "field 'llListviewDueinInfo'");
        expvh.lookPositionLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_look_position, "field 'llLookPosition'"), R.id.ll_look_position, "field 'llLookPosition'");
        expvh.reDueinLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.re_duein, "field 'reDuein'"), R.id.re_duein, "field 'reDuein'");
        expvh.aKeyToTakeLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_a_key_to_take, "field 'llAKeyToTake'"), R.id.ll_a_key_to_take, "field 'llAKeyToTake'");
        expvh.deliveryLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_delivery, "field 'llDelivery'"), R.id.ll_delivery, "field 'llDelivery'");
        expvh.diduiTakeHintLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.ll_didui_take_hint, "field 'llDiduiTakeHint'"), R.id.ll_didui_take_hint, "field 'llDiduiTakeHint'");
    }

    @Override
    public void reset(T expvh)
    {
        expvh.companyLogo = null;
        expvh.companyName = null;
        expvh.expCode = null;
        expvh.overTime = null;
        expvh.deliveryAddress = null;
        expvh.dueinInfoLayout = null;
        expvh.lookPositionLayout = null;
        expvh.reDueinLayout = null;
        expvh.aKeyToTakeLayout = null;
        expvh.deliveryLayout = null;
        expvh.diduiTakeHintLayout = null;
    }
}
