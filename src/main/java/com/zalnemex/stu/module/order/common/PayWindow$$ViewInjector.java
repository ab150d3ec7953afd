/*
 * Binds PayWindow's two pay-option text views from its inflated layout and clears them on reset.
 * Each lookup fails with the quoted field name if its id is missing.
 */
package com.zalnemex.stu.module.order.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class PayWindow$$ViewInjector<T extends PayWindow> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.mWxPay = ((TextView)finder
            .castView((View)finder.findRequiredView(source, R.id.wx_pay, "field 'mWxPay'"), R.id.wx_pay, "field 'mWxPay'"));
    target.mZfbPay = ((TextView)finder
            .castView((View)finder.findRequiredView(source, R.id.zfb_pay, "field 'mZfbPay'"), R.id.zfb_pay, "field 'mZfbPay'"));
  }

  /**
   * Nulling releases the window's references to its views.
   */
  @Override
  public void reset(T target)
  {
    target.mWxPay = null;
    target.mZfbPay = null;
  }
}
