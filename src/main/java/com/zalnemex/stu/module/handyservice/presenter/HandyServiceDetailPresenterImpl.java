/*
 * Presenter that forwards a detail request to its model and passes the model's loading, success
 * and error callbacks on to the attached view. It is the model's own listener, so results flow
 * from the model through this class to the view. Each callback is skipped while no view is
 * attached.
 */
package com.zalnemex.stu.module.handyservice.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.module.handyservice.mode.HandyServiceDetailModel;
import com.zalnemex.stu.module.handyservice.mode.HandyServiceDetailModelImpl;
import com.zalnemex.stu.module.handyservice.view.HandyServiceDetailView;

public class HandyServiceDetailPresenterImpl implements HandyServiceDetailModel.HandyServiceListener,
        HandyServiceDetailPresent {

    private Context context;
    /**
     * Created only in attachView, so attachView has to run before loadDetail.
     */
    private HandyServiceDetailModel model;
    private HandyServiceDetailView view;

    public HandyServiceDetailPresenterImpl(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void loadDetail(String detailUrl, int announceId) {
        model.loadDetail(detailUrl, announceId);
    }


    @Override
    public void onDetailLoaded(AnnounceDetailBean detailBean) {
        if (view != null) {
            view.showDetail(detailBean);
        }
    }

    @Override
    public void attachView(HandyServiceDetailView view) {
        this.view = view;
        // A new model is built on every attach, with this presenter as its listener.
        model = new HandyServiceDetailModelImpl(context, this);
    }

    @Override
    public void onLoading() {
        if (view != null) {
            view.setLoading();
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (view != null) {
            view.showError(errorMessage);
        }
    }


}
