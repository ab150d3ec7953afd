/*
 * Connects a topic list view to its model: attachView keeps the view and builds the model with
 * this object as listener, and loadPage forwards the endpoint and page to loadTopics. The model's
 * callbacks map onStart to setLoading, onSuccess to showTopics and onError to requestError. The
 * model exists only after attachView, so that call must come before loadPage.
 */
package com.zalnemex.stu.module.home.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.supervise.SimpleTopicListBean;
import com.zalnemex.stu.module.home.model.HomeMoreSuperviseModel;
import com.zalnemex.stu.module.home.model.HomeMoreSuperviseModelImpl;
import com.zalnemex.stu.module.home.view.HomeMoreSuperviseView;

public class HomeMoreSupervisePresenterImpl implements HomeMoreSuperviseModel.HomeMoreSuperviseListener, HomeMoreSupervisePresent {
    private Context context;
    private HomeMoreSuperviseModel model;
    private HomeMoreSuperviseView view;


    public HomeMoreSupervisePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HomeMoreSuperviseView view) {
        this.view = view;
        model = new HomeMoreSuperviseModelImpl(context, this);
    }

    @Override
    public void onSuccess(SimpleTopicListBean topicListBean) {
        view.showTopics(topicListBean);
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
        model.loadTopics(url, page);
    }
}
