package com.zalnemex.stu.module.order.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class PayWindow$$ViewInjector<T extends PayWindow> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.mWxPay = ((TextView)paramFinder
            .castView((View)paramFinder.findRequiredView(paramObject, R.id.wx_pay, "field 'mWxPay'"), R.id.wx_pay, "field 'mWxPay'"));
    paramT.mZfbPay = ((TextView)paramFinder
            .castView((View)paramFinder.findRequiredView(paramObject, R.id.zfb_pay, "field 'mZfbPay'"), R.id.zfb_pay, "field 'mZfbPay'"));
  }

  @Override
  public void reset(T paramT)
  {
    paramT.mWxPay = null;
    paramT.mZfbPay = null;
  }
}
