/*
 * Connects an OrderIndexView to OrderIndexModelImpl. It passes load requests down to the model and
 * turns each listener callback into one view call. The model is created only in bindView, which
 * attachView also reaches, so loadShopList needs a bound view first. Model failures, which arrive
 * through onLoadSuccess, and onShowMessage both end in view.requestError. onLoadFailed shows the
 * empty view.
 */
package com.zalnemex.stu.module.order.index.presenter;

import android.content.Context;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.index.model.OrderIndexModel;
import com.zalnemex.stu.module.order.index.model.OrderIndexModelImpl;
import com.zalnemex.stu.module.order.index.ui.view.OrderIndexView;

import java.util.List;

/**
 * 商家列表首页
 *
 */
public class OrderIndexPersenterImpl implements OrderIndexModel.OrderIndexListener, OrderIndexPresenter {

    private OrderIndexModel model;
    private OrderIndexView view;
    private Context context;

    @Override
    public void attachView(ParentView v) {
        // The cast throws ClassCastException unless the given view implements OrderIndexView.
        bindView((OrderIndexView) v);
    }

    public OrderIndexPersenterImpl(Context applicationContext) {
        this.context = applicationContext;
    }


    /**
     * Throws NullPointerException if called before bindView, because the model does not exist
     * until then.
     */
    public void loadShopList(String lat, String lng , int page, int pageSize){
        model.loadShopList(lat, lng, page, pageSize);
    }

    public void bindView(OrderIndexView view) {
        this.view = view;
        // Each bind creates a fresh model that holds this presenter as its listener, so callbacks
        // reach the most recently bound view.
        model = new OrderIndexModelImpl(context, this);
    }

    @Override
    public void onShopListLoaded(List<ShopItemBean> shopItemBeanList) {
        view.showShops(shopItemBeanList);
    }

    @Override
    public void onLoadSuccess(String responseInfo) {
        // Failure text from the model arrives here and is shown as a request error.
        view.requestError(responseInfo);
    }

    @Override
    public void onLoadFailed(String failureInfo) {
        view.setEmptyView(failureInfo);
    }

    @Override
    public void onLoadStart() {
        view.setLoading();
    }

    @Override
    public void onShowMessage(String showMsg) {
        view.requestError(showMsg);
    }

}
