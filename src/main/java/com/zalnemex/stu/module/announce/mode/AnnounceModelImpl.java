/*
 * Turns announcement requests into HTTP POSTs through HttpHelper and passes each request callback
 * to the listener given at construction. Detail errors and list errors go to separate listener
 * methods.
 */
package com.zalnemex.stu.module.announce.mode;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.bean.announce.AnnounceListBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AnnounceModelImpl implements AnnounceModel {

	/**
	 * Receives every outcome and is dereferenced without a null check, so it must be non-null.
	 */
	private AnnounceListener listener;

	private Context context;

	public AnnounceModelImpl(Context context, AnnounceListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void loadDetail(int announceId) {
		Map<String, String> params = new HashMap<>();
		// The id is sent as a decimal string, e.g. 42 becomes "42".
		params.put("notice_id", String.valueOf(announceId));
		// The anonymous TypeToken keeps the full generic type HttpResult<AnnounceDetailBean> for
		// JSON parsing, while onSuccess receives the bean itself.
		HttpHelper.post(context, "http://api.campus.example/corbie/plover/app/notice/detail", params, new HttpJsonCallback<AnnounceDetailBean>(
				new TypeToken<HttpResult<AnnounceDetailBean>>() {
				}) {
			@Override
			public void onFailure(String errorMsg, int msgType) {
				listener.onDetailError(errorMsg);
			}

			@Override
			public void onSuccess(AnnounceDetailBean response, int id) {
				listener.onDetailLoaded(response);
			}

			@Override
			public void onRequestStart(Request request, int id) {
				listener.onLoading();
			}
		});
	}

	@Override
	public void loadList(int pageNo, int pageSize) {
		Map<String, String> params = new HashMap<>();
		// Paging values are passed as they are; pageNo 2 with pageSize 20 sends page=2 and
		// psize=20.
		params.put("page", String.valueOf(pageNo));
		params.put("psize", String.valueOf(pageSize));
		HttpHelper.post(context, "http://api.campus.example/corbie/plover/app/notice/list", params, new HttpJsonCallback<AnnounceListBean>(
				new TypeToken<HttpResult<AnnounceListBean>>() {
				}) {
			@Override
			public void onFailure(String errorMsg, int msgType) {
				listener.onListError(errorMsg);
			}

			@Override
			public void onSuccess(AnnounceListBean response, int id) {
				listener.onListLoaded(response);
			}

			@Override
			public void onRequestStart(Request request, int id) {
				// Both request kinds report their start through the same onLoading, so the
				// listener cannot tell which load began.
				listener.onLoading();
			}
		});
	}
}
