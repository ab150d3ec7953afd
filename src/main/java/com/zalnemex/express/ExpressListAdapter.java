/*
 * Binds express company entries (logo, name, telephone) into rows of an AdapterView on top of
 * ArrayListAdapter, which supplies the list, count and item lookup. Each row view is inflated
 * once, passed through AbViewUtil for layout adaptation, and its child views are cached in a
 * ViewHolder stored as the view's tag for reuse.
 */
package com.zalnemex.express;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.adapter.ArrayListAdapter;
import com.zalnemex.express.entity.ExpressCompany;
import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

/**
 * Description: 物流查询 快递公司列表
 */
public class ExpressListAdapter extends ArrayListAdapter<ExpressCompany> {
	
	public ExpressListAdapter(List<ExpressCompany> list, Context context) {
		super(list, context);
	}
	
	public ExpressListAdapter(Context context){
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.express_list_item,null);
			//布局适配
			if (convertView instanceof ViewGroup) {
				AbViewUtil.adaptViewTree((ViewGroup) convertView);
            } else {
            	AbViewUtil.adaptView(convertView);
            }
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_express_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_express_name);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_express_phone);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may still have a logo download in flight for its previous item;
		// cancelling it and showing the launcher icon first keeps that old image from landing
		// here, and a row with an empty img keeps the placeholder.
		Picasso.with(mContext).cancelRequest(holder.icon);
		holder.icon.setImageResource(R.mipmap.ic_launcher);
		if (!TextUtils.isEmpty(getItem(position).img)){

			Picasso.with(mContext).load(getItem(position).img).into(holder.icon);

		}
		holder.name.setText(getItem(position).name);
		holder.phone.setText(getItem(position).telephone);
		return convertView;
	}
	
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView phone;
	}

}
