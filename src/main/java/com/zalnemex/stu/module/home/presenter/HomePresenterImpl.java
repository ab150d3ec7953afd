/*
 * Connects the home view to its model for two separate requests, each with its own success and
 * failure callback. Because the model is built in attachView, that call must come before loadHome
 * or loadModes.
 */
package com.zalnemex.stu.module.home.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.home.HomeIndexInfo;
import com.zalnemex.stu.bean.home.IndexModeInfo;
import com.zalnemex.stu.module.home.model.HomeModel;
import com.zalnemex.stu.module.home.model.HomeModelImpl;
import com.zalnemex.stu.module.home.view.HomeView;

public class HomePresenterImpl implements HomeModel.HomeResultlistener, HomePresent {
    private Context context;
    private HomeModel model;
    private HomeView view;

    public HomePresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Forwards to loadModeInfo, whose result arrives in onModeSuccess or onModeFailure.
     */
    @Override
    public void loadHome(String userId, String campusId) {
        model.loadModeInfo(userId, campusId);
    }

    /**
     * Forwards to loadIndex, whose result arrives in onIndexSuccess or onIndexFailure.
     */
    @Override
    public void loadModes(String campusId) {
        model.loadIndex(campusId);
    }

    @Override
    public void attachView(HomeView view) {
        this.view = view;
        model = new HomeModelImpl(context, this);
    }

    /**
     * Each callback drops its result when view is null instead of calling into it.
     */
    @Override
    public void onIndexSuccess(HomeIndexInfo indexInfo) {
        if (view != null) {
            view.showHomeIndex(indexInfo);
        }
    }

    @Override
    public void onModeSuccess(IndexModeInfo modeInfo) {
        if (view != null) {
            view.showIndexMode(modeInfo);
        }
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.setLoading();
        }
    }

    @Override
    public void onModeFailure(String message) {
        if (view != null) {
            view.showHomeMessage(message);
        }
    }

    /**
     * Index failures go to requestError, while mode failures in onModeFailure go to
     * showHomeMessage instead.
     */
    @Override
    public void onIndexFailure(String message) {
        if (view != null) {
            view.requestError(message);
        }
    }


}
