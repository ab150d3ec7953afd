/*
 * Presenter for repair records that passes list, detail and cancel requests to a RepairModelImpl
 * and relays its callbacks to the attached RepairView. attachView builds the model with this
 * presenter as its listener. Each request method also builds the model lazily when none exists
 * yet. Every callback is dropped while the view is null, so late results after the view is gone do
 * nothing.
 */
package com.zalnemex.stu.module.repair.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.bean.rapair.RepairListBean;
import com.zalnemex.stu.module.repair.model.RepairModel;
import com.zalnemex.stu.module.repair.model.RepairModelImpl;
import com.zalnemex.stu.module.repair.view.RepairView;

public class RepairPresenterImpl implements RepairModel.RepairResultlistener,RepairPresent {
    private RepairView view;
    private RepairModel model;
    private Context context;

    public RepairPresenterImpl(Context context) {
        this.context = context;
    }


    @Override
    public void attachView(RepairView view) {
        this.view = view;
        model=new RepairModelImpl(context,this);
    }

    /**
     * A load-success message is handed to requestError, while a load failure goes to setEmptyView.
     */
    @Override
    public void onLoadSuccess(String msg) {
        if (view!=null){
            view.requestError(msg);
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
            view.showMessage(msg);
        }

    }

    @Override
    public void onRepairDetailLoaded(RepairDetailBean detail) {
        if (view!=null){
            view.showDetail(detail);
        }

    }

    @Override
    public void onRepairListLoaded(RepairListBean list) {
        if (view!=null){
            view.showList(list);
        }

    }

    /**
     * The numeric code travels unchanged to the view's showErrorCode, so the view can branch on
     * it.
     */
    @Override
    public void onRepairError(String msg, int code) {
        if (view!=null){
            view.showErrorCode(msg, code);
        }
    }

    @Override
    public void loadRepairList(int page, int limit, int type) {
        if (model==null){
            model=new RepairModelImpl(context,this);
        }
        model.loadRepairList(page, limit, type);
    }

    @Override
    public void loadRepairDetail(int repair_id) {
        if (model==null){
            model=new RepairModelImpl(context,this);
        }
        model.loadRepairDetail(repair_id);

    }

    /**
     * Cancelling a repair maps onto the model's revokeRepair with the same id.
     */
    @Override
    public void cancelRepair(int repair_id) {
        if (model==null){
            model=new RepairModelImpl(context,this);
        }
        model.revokeRepair(repair_id);

    }
}
