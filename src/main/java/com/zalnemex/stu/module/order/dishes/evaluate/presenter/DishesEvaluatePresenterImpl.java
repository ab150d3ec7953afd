/*
 * Connects the evaluation view to the model and acts as the model's listener. attachView stores
 * the view and builds a model that calls back into this presenter. Those callbacks are then
 * relayed to the view. attachView must run before loadEvaluates, because the model field stays
 * null until then.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.presenter;

import android.content.Context;

import com.zalnemex.stu.module.order.dishes.evaluate.bean.DishesEvaluateDetailsItemBean;
import com.zalnemex.stu.module.order.dishes.evaluate.model.DishesEvaluateModel;
import com.zalnemex.stu.module.order.dishes.evaluate.model.DishesEvaluateModelImpl;
import com.zalnemex.stu.module.order.dishes.evaluate.view.DishesEvaluateView;

public class DishesEvaluatePresenterImpl implements DishesEvaluatePresenter, DishesEvaluateModel.DishesListener {

    private DishesEvaluateModel model;

    private DishesEvaluateView view;
    private Context context;

    public DishesEvaluatePresenterImpl(Context context) {

        this.context = context;
    }

    @Override
    public void attachView(DishesEvaluateView view) {

        this.view = view;

        // A new model is built on every attach, each bound to this presenter's callbacks.
        this.model = new DishesEvaluateModelImpl(context,this);

    }

    @Override
    public void loadEvaluates(String url, int seller_id, int page) {

        this.model.loadEvaluates(url,seller_id,page);

    }

    @Override
    public void onLoading() {

        // Each callback checks the view first, so results that arrive while no view is set are
        // dropped.
        if (view!=null){

            view.setLoading();

        }

    }

    @Override
    public void onLoadSuccess(DishesEvaluateDetailsItemBean dishesEvaluateDetailsItemBean) {

        if (view!=null){

            view.showEvaluateDetails(dishesEvaluateDetailsItemBean);

        }

    }

    @Override
    public void onLoadError(String message) {

        if (view!=null){

            view.requestError(message);

        }

    }
}
