/*
 * Connects a repair list view to its model: attachView keeps the view and builds the model with
 * this object as listener, loadPage passes the endpoint and page on to loadRepairs, and the
 * model's start, success and error callbacks go straight to the view. attachView must run before
 * loadPage, since the model is only created there.
 */
package com.zalnemex.stu.module.home.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.home.HomeMoreRepairBean;
import com.zalnemex.stu.module.home.model.HomeMoreRepairModel;
import com.zalnemex.stu.module.home.model.HomeMoreRepairModelImpl;
import com.zalnemex.stu.module.home.view.HomeMoreRepairView;

public class HomeMoreRepairPresenterImpl implements HomeMoreRepairModel.HomeMoreRepairListener, HomeMoreRepairPresent {
    private Context context;
    private HomeMoreRepairModel model;
    private HomeMoreRepairView view;


    public HomeMoreRepairPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HomeMoreRepairView view) {
        this.view = view;
        model = new HomeMoreRepairModelImpl(context, this);
    }

    @Override
    public void onSuccess(HomeMoreRepairBean bean) {
        view.showRepairs(bean);
    }

    @Override
    public void onStart() {
        view.setLoading();
    }

    @Override
    public void onError(String message) {
        view.requestError(message);
    }

    @Override
    public void loadPage(String url, int page) {
        model.loadRepairs(url, page);
    }
}
