/*
 * Connects the add-rating screen to AddRateModelImpl: addRate passes the rating to the model, and
 * the model's callbacks come back here to update the view. attachView must be called first, since
 * it stores the view and creates the model with this presenter as listener.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.presenter;

import android.content.Context;

import com.zalnemex.stu.module.order.orderlist.addrate.model.AddRateModel;
import com.zalnemex.stu.module.order.orderlist.addrate.model.AddRateModelImpl;
import com.zalnemex.stu.module.order.orderlist.addrate.view.AddRateView;

public class AddRatePresenterImpl implements AddRatePresenter, AddRateModel.AddRateListener {

    private AddRateView view;
    private AddRateModel model;
    private Context context;

    public AddRatePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(AddRateView view) {
        this.view = view;
        model = new AddRateModelImpl(context, this);
    }

    @Override
    public void addRate(int orderId, int sellerId, int score_1, int score_2, String goodTags,
                        String badTags, String comment) {
        // Before attachView the model is null, so a submission is dropped without throwing.
        if (model != null) {
            model.addRate(orderId, sellerId, score_1, score_2, goodTags, badTags, comment);
        }
    }

    @Override
    public void onLoadSuccess(String success) {

    }

    @Override
    public void onLoadFailed(String error) {
        if (view != null) {
            view.setEmptyView(error);
        }
    }

    @Override
    public void onLoadStart() {
        if (view != null) {
            view.setLoading();
        }
    }

    @Override
    public void onShowMessage(String message) {

    }

    @Override
    public void onSucceed() {
        if (view != null) {
            view.onSubmitSuccess();
        }
    }

    @Override
    public void onFailed(String error) {
        if (view != null) {
            // Submission failures reported by the model arrive here and are shown with showError.
            view.showError(error);
        }
    }
}
