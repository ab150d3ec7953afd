package com.zalnemex.stu.module.order.common;

import com.zalnemex.stu.base.ParentListener;

public interface MyModel
{
  void cancelOrder(int paramInt);
  
  void payOrder(int paramInt1, int paramInt2);
  
  void acceptOrder(int paramInt);
  
  public static abstract interface OrderParentListener
    extends ParentListener
  {
    public abstract void onWxPrepay(WxPayBean.BodyBean.PrepayBean prepayBean);

    public abstract void onZfbPrepay(String paramString);

    public abstract void onPrepayFailed(String paramString);
    
    public abstract void onCancelSucceeded();
    
    public abstract void onCancelFailed(String paramString);
    
    public abstract void onAcceptSucceeded();
    
    public abstract void onAcceptFailed(String paramString);
  }
}
