/*
 * Order actions keyed by order id, with OrderParentListener carrying each outcome back. payOrder
 * yields a prepay result of one of two kinds or a failure; cancel and accept each yield a success
 * or a failure message.
 */
package com.zalnemex.stu.module.order.common;

import com.zalnemex.stu.base.ParentListener;

public interface MyModel
{
  void cancelOrder(int orderId);
  
  void payOrder(int orderId, int chargeWay);
  
  void acceptOrder(int orderId);
  
  public static abstract interface OrderParentListener
    extends ParentListener
  {
    public abstract void onWxPrepay(WxPayBean.BodyBean.PrepayBean prepayBean);

    public abstract void onZfbPrepay(String prepay);

    public abstract void onPrepayFailed(String msg);
    
    public abstract void onCancelSucceeded();
    
    public abstract void onCancelFailed(String msg);
    
    public abstract void onAcceptSucceeded();
    
    public abstract void onAcceptFailed(String msg);
  }
}
