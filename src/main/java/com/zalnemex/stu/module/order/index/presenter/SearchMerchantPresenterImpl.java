/*
 * Connects a SearchMerchantView to SearchMerchantModelImpl. Search requests pass straight through
 * to the model, and each listener callback is mapped onto one view method. bindView, also reached
 * from attachView, builds the model, so searchMerchants needs a bound view first. Failure text
 * from the model arrives through onLoadSuccess and is shown with requestError, as is
 * onShowMessage. onLoadFailed shows the empty view.
 */
package com.zalnemex.stu.module.order.index.presenter;

import android.content.Context;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.index.model.SearchMerchantModel;
import com.zalnemex.stu.module.order.index.model.SearchMerchantModelImpl;
import com.zalnemex.stu.module.order.index.ui.view.SearchMerchantView;

import java.util.List;

/**
 * 搜索 商家列表首页
 *
 */
public class SearchMerchantPresenterImpl implements SearchMerchantModel.OrderIndexListener, SearchMerchantPresenter {

    private SearchMerchantModel model;
    private SearchMerchantView view;
    private Context context;

    @Override
    public void attachView(ParentView v) {
        // The cast throws ClassCastException unless the given view implements SearchMerchantView.
        bindView((SearchMerchantView) v);
    }

    public SearchMerchantPresenterImpl(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * All values, including paging, stay strings and are forwarded unchanged to the model.
     */
    public void searchMerchants(String latitude, String longitude, String page, String psize, String content){
        model.searchMerchants(latitude, longitude, page, psize, content);
    }


    public void bindView(SearchMerchantView view) {
        this.view = view;
        // Rebinding replaces the model, and the new model reports to this presenter.
        model = new SearchMerchantModelImpl(context, this);
    }

    @Override
    public void onShopListLoaded(List<ShopItemBean> shopItemBeanList) {
        view.showShops(shopItemBeanList);
    }

    @Override
    public void onLoadSuccess(String responseInfo) {
        // The model sends failure text here, so it is displayed as a request error.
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
