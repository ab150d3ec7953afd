/*
 * Presenter for the repair comment screen that passes label, submit and detail requests to a
 * RepairCmtModelImpl and relays the model's callbacks to the attached RepairCmtView. attachView
 * builds the model with this presenter as its result listener. Each request method also builds the
 * model lazily if attachView has not run yet. Every callback checks the view for null first, so
 * results that arrive while no view is attached are dropped.
 */
package com.zalnemex.stu.module.repair.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.CmtLableBean;
import com.zalnemex.stu.bean.RepairCmtDetailBean;
import com.zalnemex.stu.module.repair.model.RepairCmtModel;
import com.zalnemex.stu.module.repair.model.RepairCmtModelImpl;
import com.zalnemex.stu.module.repair.view.RepairCmtView;

import java.util.List;

public class RepairCmtPresentImpl implements RepairCmtModel.CmtResultListener,RepairCmtPresent {
    private RepairCmtView view;
    private RepairCmtModel model;
    private Context context;

    public RepairCmtPresentImpl(Context context) {
        this.context = context;
    }



    @Override
    public void attachView(RepairCmtView view) {
        this.view = view;
        // Each attach builds a fresh model bound to this presenter, replacing any model created
        // earlier.
        model=new RepairCmtModelImpl(context,this);
    }

    @Override
    public void onCmtTermsLoaded(List<CmtLableBean> tags) {
        if (view!=null){
            view.showLabels(tags);
        }

    }

    @Override
    public void onCmtSubmitted(String msg) {
        if (view!=null){
            view.showError(msg);
        }

    }

    @Override
    public void onCmtDetailLoaded(RepairCmtDetailBean detail) {
         if (view!=null){
             view.showDetail(detail);
         }
    }

    /**
     * Load success, load failure and plain messages all end up in setEmptyView with the given
     * text.
     */
    @Override
    public void onLoadSuccess(String msg) {
        if (view!=null){
            view.setEmptyView(msg);
        }

    }

    @Override
    public void onLoadFailed(String msg) {
        if (view!=null){
            view.setEmptyView(msg);
        }

    }

    @Override
    public void onLoadStart() {
        if (view!=null){
            view.setLoading();
        }

    }

    @Override
    public void onShowMessage(String msg) {
        if (view!=null){
            view.setEmptyView(msg);
        }

    }

    @Override
    public void loadCmtLabels(int rapair_id) {
        // Covers requests made before attachView; callbacks from this model still reach the view
        // only once one is attached.
        if (model==null){
            model=new RepairCmtModelImpl(context,this);
        }
        model.loadCmtTerms(rapair_id);
    }

    @Override
    public void submitComment(int rapairId, String desc, List<CmtLableBean> tags) {
        if (model==null){
            model=new RepairCmtModelImpl(context,this);
        }
        model.submitComment(rapairId, desc, tags);

    }

    @Override
    public void loadCmtDetail(int rapair_id) {
        if (model==null){
            model=new RepairCmtModelImpl(context,this);
        }
        model.loadCmtDetail(rapair_id);

    }
}
