/*
 * Connects an AnnounceView to an AnnounceModelImpl. Loads are forwarded to the model, and the
 * presenter is itself the model's listener, so each model callback comes back here and goes on to
 * the view. Any callback that arrives while no view is attached is dropped.
 */
package com.zalnemex.stu.module.announce.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.bean.announce.AnnounceListBean;
import com.zalnemex.stu.module.announce.mode.AnnounceModel;
import com.zalnemex.stu.module.announce.mode.AnnounceModelImpl;
import com.zalnemex.stu.module.announce.view.AnnounceView;

public class AnnouncePresenterImpl implements AnnounceModel.AnnounceListener,AnnouncePresent {
	private AnnounceModel model;
	private Context context;
	private AnnounceView view;

	public AnnouncePresenterImpl(Context context) {
		this.context = context;
	}

	@Override
	public void loadDetail(int announceId) {
		// Creates the model on first use, so loads also work before attachView is called.
		if (model == null) {
			model = new AnnounceModelImpl(context, this);
		}
		model.loadDetail(announceId);
	}

	@Override
	public void loadList(int pageNo, int pageSize) {
		if (model == null) {
			model = new AnnounceModelImpl(context, this);
		}
		model.loadList(pageNo, pageSize);
	}

	@Override
	public void attachView(AnnounceView view) {
		this.view = view;
		// A fresh model replaces the existing one each time a view attaches.
		model = new AnnounceModelImpl(context, this);
	}

	@Override
	public void onDetailLoaded(AnnounceDetailBean detailBean) {
		if (view != null) {
			view.showDetail(detailBean);
		}
	}

	@Override
	public void onListLoaded(AnnounceListBean listBean) {
		if (view != null) {
			view.showList(listBean);
		}
	}

	@Override
	public void onLoading() {
		if (view != null) {
			view.setLoading();
		}
	}

	@Override
	public void onListError(String error) {
		if (view != null) {
			// List errors go to the view's generic requestError, while detail errors have their
			// own showDetailError.
			view.requestError(error);
		}
	}

	@Override
	public void onDetailError(String error) {
		if (view != null) {
			view.showDetailError(error);
		}
	}
}
