/*
 * Shows saved express queries (company icon, name and tracking number) with a delete button on
 * each row, backed by both an in-memory list and the afinal FinalDb database named expressDB.
 * Deleting a row removes it from the database, then reloads the whole list from the database with
 * the newest id first and redraws, so after a delete the list mirrors the table.
 */
package com.zalnemex.express.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.entity.QueryExpressInfo;
import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class ExpressListAdapter extends BaseAdapter {
	private FinalDb mFinalDb;
	private List<QueryExpressInfo> mExpressList;
	private Context  context;
	private Dialog dialog;
	/**
	 * The list passed in is the one the delete action clears and refills, so the caller's list is
	 * changed in place.
	 */
	public ExpressListAdapter(Context context,List<QueryExpressInfo> mExpressList) {
		super();
		this.context = context;
		this.mExpressList = mExpressList;
		//初始化数据库
		mFinalDb = FinalDb.create(context, "expressDB");
	}

	@Override
	public int getCount() {
		return mExpressList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		final QueryExpressInfo expressInfo = mExpressList.get(arg0);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.express_history_list_item, null);
			//布局适配
			AbViewUtil.adaptViewTree((ViewGroup) convertView);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_express_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_express_name);
			holder.number = (TextView) convertView.findViewById(R.id.tv_express_number);
			holder.deleteButton = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With no icon URL, a pending load from the view's previous row is cancelled before the
		// arrow drawable is set, so that load cannot overwrite this row.
		if (TextUtils.isEmpty(expressInfo.getIconUrl())){
			Picasso.with(context).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.indicator_arrow);
		}else {
			//网络加载图片
			Picasso.with(context).load(expressInfo.getIconUrl()).into(holder.icon);
		}
		holder.name.setText(expressInfo.getExpressName());
		holder.number.setText(expressInfo.getExpressNumber());
		// Each bind replaces the listener, which captures this row's QueryExpressInfo; reloading
		// ordered by "id desc" keeps the newest saved query at the top.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFinalDb.delete(expressInfo);
				mExpressList.clear();
				mExpressList.addAll(mFinalDb.findAll(QueryExpressInfo.class,"id desc"));
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView number;
		LinearLayout deleteButton;
	}

}
