/*
 * Lists express companies by name and telephone number in an AdapterView, reusing row views
 * through a ViewHolder kept as the view's tag. The LayoutInflater is obtained once in the
 * constructor, and each getView reads the company straight from expressInfos by position.
 */
package com.zalnemex.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnemex.express.entity.ExpressCompany;
import com.zalnemex.stu.R;

import java.util.List;

/**
 * Description: 物流列表 适配器
 */

public class ExpressCompanyAdapter extends BaseAdapter{


	private LayoutInflater mInflater;


	private List<ExpressCompany> expressInfos;
	private Context mContext;


	public ExpressCompanyAdapter(Context context,List<ExpressCompany> infos){
		mContext = context;
		this.expressInfos = infos;
		mInflater = LayoutInflater.from(mContext);

	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is then never called.
		return (expressInfos == null) ? 0 : expressInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// Only a fresh row looks up its TextViews; a recycled one takes them from the tag,
		// avoiding repeated findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.express_company_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_express_company_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_express_company_phone_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExpressCompany expressInfo = expressInfos.get(position);
		holder.nameView.setText(expressInfo.name);
		holder.phoneView.setText(expressInfo.telephone);
		return convertView;
	}
	class ViewHolder {
		TextView nameView;
		TextView phoneView;
	}


}
