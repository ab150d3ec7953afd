/*
 * Sits between MyRateModelImpl and MyRateView: it is the model's listener and forwards each result
 * to the attached view. attachView must run first, because it stores the view and creates the
 * model. Every forward checks the view for null.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.presenter;

import android.content.Context;

import com.zalnemex.stu.module.order.orderlist.myrate.bean.MyRateBean;
import com.zalnemex.stu.module.order.orderlist.myrate.model.MyRateModel;
import com.zalnemex.stu.module.order.orderlist.myrate.model.MyRateModelImpl;
import com.zalnemex.stu.module.order.orderlist.myrate.view.MyRateView;

import java.util.List;

public class MyRatePresenterImpl implements MyRateModel.MyRateListener, MyRatePresenter {

    private Context        context;
    private MyRateView view;
    private MyRateModel    model;

    public MyRatePresenterImpl(Context context){
        this.context  = context;
    }

    @Override
    public void onLoadSuccess(String msg) {

    }

    @Override
    public void onLoadFailed(String msg) {
        // A null body or list arrives here and becomes the activity's empty screen.
        if(view != null)
            view.setEmptyView(msg);
    }

    @Override
    public void onLoadStart() {
        if(view != null)
            view.setLoading();
    }

    @Override
    public void onShowMessage(String msg) {

    }

    @Override
    public void attachView(MyRateView view) {
        this.view = view;
        model = new MyRateModelImpl(context, this);
    }

    @Override
    public void onRatesLoaded(List<MyRateBean.BodyBean.ListBean> list) {
        if(view != null)
            view.showRates(list);
    }

    @Override
    public void loadRates(int page, int psize) {
        // Before attachView the model is null, so the request is skipped without any callback.
        if(model != null){
            model.loadRates(page, psize);
        }
    }

    @Override
    public void onLoadFailed3(String msg) {
        // Request failures go to showMessage rather than setEmptyView, so the activity can roll
        // back a failed next-page number.
        if (view != null) {
            view.showMessage(msg);
        }
    }
}
