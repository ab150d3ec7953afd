/*
 * Connects RemarkTagView to RemarkTagModelImpl: attachView stores the view and creates the model
 * with this presenter as its listener, loadTags asks the model, and each listener callback is
 * forwarded to a view method. attachView must come before loadTags.
 */
package com.zalnemex.stu.module.order.submitorder.present;

import android.content.Context;

import com.zalnemex.stu.module.order.submitorder.model.RemarkTagModel;
import com.zalnemex.stu.module.order.submitorder.model.RemarkTagModelImpl;
import com.zalnemex.stu.module.order.submitorder.view.RemarkTagView;

import java.util.List;

public class RemarkTagPresentImpl implements RemarkTagModel.RemarkTagResultListener, RemarkTagPresent{

    private RemarkTagView view;
    private RemarkTagModel model;
    private Context context;


    public RemarkTagPresentImpl(Context mContext){
        this.context=mContext;
    }
    @Override
    public void attachView(RemarkTagView view) {
        this.view=view;
        // The model is rebuilt on every attach, each time with this presenter as its listener.
        model = new RemarkTagModelImpl(context, this);
    }

    @Override
    public void loadTags() {
        // Before attachView there is no model, so the call does nothing.
        if(model!=null){
            model.loadRemarkTags();
        }
    }

    @Override
    public void onRemarkTagsLoaded(List<String> remarkTags) {
        // Callbacks that arrive while no view is attached are dropped.
        if(view!=null){
            view.showHistoryTags(remarkTags);
        }
    }

    @Override
    public void onLoadSuccess(String msg) {
        if(view!=null){
            view.requestError(msg);
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        if(view!=null){
            view.setEmptyView(msg);
        }
    }

    @Override
    public void onLoadStart() {
        if(view!=null){
            view.setLoading();
        }
    }

    @Override
    public void onShowMessage(String msg) {
        if(view!=null){
            view.requestError(msg);
        }
    }
}
