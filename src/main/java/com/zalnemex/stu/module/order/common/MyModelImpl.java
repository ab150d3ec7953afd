/*
 * Sends order cancel, accept and prepay requests through HttpHelper.post, and turns each
 * asynchronous reply into one call on the OrderParentListener given at construction. Every request
 * carries order_id as a decimal string. payOrder also adds charge_way, and the same value decides
 * how the reply body is parsed.
 */
package com.zalnemex.stu.module.order.common;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.home.BannerBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyModelImpl
  implements MyModel
{
  /**
   * Passed to HttpHelper.post for each request.
   */
  private Context context;
  private OrderParentListener listener;
  
  public MyModelImpl(Context context, OrderParentListener listener)
  {
    this.context = context;
    this.listener = listener;
  }
  
  /**
   * The reply data is ignored; only success or failure matters, and each maps to the matching
   * listener call.
   */
  @Override
  public void cancelOrder(int orderId)
  {
    Map<String, String> params = new HashMap<>();
    params.put("order_id", String.valueOf(orderId));
    HttpHelper.post(this.context, "http://api.school.example/corbie/pelican/uapp/order/info/cancel", params, new HttpJsonCallback<List<BannerBean>>(new TypeToken<HttpResult<List<BannerBean>>>(){})
    {
      @Override
      public void onSuccess(List<BannerBean> homeMoreBannerBeen, int code) {
        listener.onCancelSucceeded();
      }

      @Override
      public void onFailure(String msg, int code) {
        listener.onCancelFailed(msg);
      }
    });
  }
  
  @Override
  public void acceptOrder(int orderId)
  {
    Map<String, String> params = new HashMap<>();
    params.put("order_id", String.valueOf(orderId));
    HttpHelper.post(this.context, "http://api.school.example/corbie/pelican/uapp/order/info/accept", params, new HttpJsonCallback<List<BannerBean>>(new TypeToken<HttpResult<List<BannerBean>>>(){})
    {
      @Override
      public void onSuccess(List<BannerBean> homeMoreBannerBeen, int code) {
        listener.onAcceptSucceeded();
      }

      @Override
      public void onFailure(String msg, int code) {
        listener.onAcceptFailed(msg);
      }
    });
  }
  
  @Override
  public void payOrder(int orderId,int chargeWay){
    Map<String, String> params = new HashMap<>();
    params.put("order_id", String.valueOf(orderId));
    params.put("charge_way", String.valueOf(chargeWay));
    // chargeWay 1 parses the body as ZfbPayBean.BodyBean and 2 as WxPayBean.BodyBean. Any other
    // value builds the params but sends nothing and calls no listener method.
    switch (chargeWay) {
      case 1:
        //支付宝
        HttpHelper.post(this.context, "http://api.school.example/corbie/pelican/uapp/order/info/prepay", params, new HttpJsonCallback<ZfbPayBean.BodyBean>(new TypeToken<HttpResult<ZfbPayBean.BodyBean>>() {
        }) {

          @Override
          public void onFailure(String msg, int code) {
            // Both prepay branches report failure the same way, passing the message to
            // onPrepayFailed.
            listener.onPrepayFailed(msg);
          }

          @Override
          public void onSuccess(ZfbPayBean.BodyBean data, int code) {
            // A success with null data calls neither onZfbPrepay nor onPrepayFailed, so the
            // listener hears nothing.
            if (data != null) {
              listener.onZfbPrepay(data.getPrepay());
            }
          }
        });
        break;
      case 2:
        //微信
        HttpHelper.post(this.context, "http://api.school.example/corbie/pelican/uapp/order/info/prepay", params, new HttpJsonCallback<WxPayBean.BodyBean>(new TypeToken<HttpResult<WxPayBean.BodyBean>>() {
        }) {
          @Override
          public void onFailure(String msg, int code) {
            listener.onPrepayFailed(msg);
          }

          @Override
          public void onSuccess(WxPayBean.BodyBean data, int code) {
            // Both data and its prepay must be non-null before onWxPrepay runs; otherwise no
            // listener method is called.
            if (data != null) {
              WxPayBean.BodyBean.PrepayBean prepay = data.getPrepay();
              if (prepay != null) {
                listener.onWxPrepay(prepay);
              }
            }

          }
        });
    }
  }
}
