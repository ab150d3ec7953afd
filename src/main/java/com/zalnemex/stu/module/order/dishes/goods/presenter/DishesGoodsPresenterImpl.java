/*
 * Mediates between the goods view and the HTTP model. It builds the model once a view is attached
 * and registers itself as the model's listener. It then turns request-start, success and failure
 * callbacks into setLoading, showCategoryGoods and requestError calls on the view.
 */
package com.zalnemex.stu.module.order.dishes.goods.presenter;

import android.content.Context;

import com.zalnemex.stu.module.order.dishes.goods.bean.CategroyGoodsInfo;
import com.zalnemex.stu.module.order.dishes.goods.model.DishesGoodsModel;
import com.zalnemex.stu.module.order.dishes.goods.model.DishesGoodsModelImpl;
import com.zalnemex.stu.module.order.dishes.goods.view.DishesGoodsView;

import java.util.List;

public class DishesGoodsPresenterImpl implements DishesGoodsModel.DishesListener, DishesGoodsPresenter{
    private Context context;
    private DishesGoodsView view;
    private DishesGoodsModel model;
    public  DishesGoodsPresenterImpl(Context context){
        this.context = context;
    }
    @Override
    public void attachView(DishesGoodsView view) {
        this.view = view;
        // The model exists only after attachView, so loadGoodsList called earlier throws a
        // NullPointerException. A second attach replaces the model.
        model = new DishesGoodsModelImpl(context, this);
    }

    @Override
    public void loadGoodsList(String url, int id) {
        model.loadGoodsList(url, id);
    }

    @Override
    public void onError() {
        // Each callback checks that the view is set and does nothing when it is null.
        if(view != null){
            view.setLoading();
        }
    }

    @Override
    public void onSuccess(List<CategroyGoodsInfo> list) {
        if(view != null){
            view.showCategoryGoods(list);
        }
    }

    @Override
    public void onFailure(String s) {
        if(view != null){
            view.requestError(s);
        }
    }
}
