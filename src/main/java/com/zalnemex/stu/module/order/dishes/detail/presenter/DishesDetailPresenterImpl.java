/*
 * Connects a DishesDetailView to the detail model. It acts as the model's listener and forwards
 * loading, success and error to the attached view. attachView must run before loadDetails, because
 * attachView is the only place the model is created.
 */
package com.zalnemex.stu.module.order.dishes.detail.presenter;

import android.content.Context;

import com.zalnemex.stu.module.order.dishes.detail.bean.DishesDetailsBean;
import com.zalnemex.stu.module.order.dishes.detail.model.DishesDetailModel;
import com.zalnemex.stu.module.order.dishes.detail.model.DishesDetailModelImpl;
import com.zalnemex.stu.module.order.dishes.detail.view.DishesDetailView;

public class DishesDetailPresenterImpl implements DishesDetailModel.DishesDetailListener, DishesDetailPresenter {

    private Context context;

    public DishesDetailPresenterImpl(Context context) {
        this.context = context;
    }

    private DishesDetailModel model;

    private DishesDetailView view;

    @Override
    public void attachView(DishesDetailView dishesDetailView) {
        this.view = dishesDetailView;
        // A new model is built on every attach, and each one is bound to this presenter as its
        // listener.
        model = new DishesDetailModelImpl(context, this);
    }

    @Override
    public void loadDetails(String url, int goodsId) {
        model.loadDetails(url, goodsId);
    }

    @Override
    public void onLoading() {
        // Events that arrive while no view is attached are dropped.
        if (view != null) view.setLoading();
    }

    @Override
    public void onSuccess(DishesDetailsBean bean) {
        if (view != null) view.showDetails(bean);
    }

    @Override
    public void onError(String error) {
        if (view != null) view.requestError(error);
    }
}
