/*
 * Shows repair addresses in a list with one highlighted row and an edit action on each row.
 * setDataSource supplies the list and setSelectPosition the highlighted index; neither notifies
 * the adapter, so callers must refresh it afterwards. getView reuses rows, finds the child views
 * through ViewHolder.findView, marks the selected row with a different icon, and forwards taps on
 * the edit icon or the edit layout to OnClickEditListener along with the row index.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.ViewHolder;

import java.util.List;

public class RepairAddressAdapter extends BaseAdapter {

    private List<RepairAddressBean> mList;
    private Context mContext;
    /**
     * -1 means no row is selected, since positions start at 0.
     */
    private int selectPosition = -1;
    private OnClickEditListener listener;

    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    public RepairAddressAdapter(Context context) {
        mContext = context;

    }

    public void setDataSource(List<RepairAddressBean> list) {
        mList = list;

    }

    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    public Object getItem(int position) {
        // A null list returns null here, and getView then leaves the row's text unset.
        return null == mList ? null : mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Because the parent is null, the layout_ attributes on the item's root are not turned
            // into layout params. Scaling runs only when a row is first created, not each time it
            // is reused.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.repair_address_item, null);
            AbViewUtil.adaptViewTree((ViewGroup) convertView);
        }
        final ImageView iv_select = (ImageView) ViewHolder.findView(convertView, R.id.iv_select);
        TextView tv_name_phone = (TextView) ViewHolder.findView(convertView, R.id.tv_name_phone);
        TextView tv_address = (TextView) ViewHolder.findView(convertView, R.id.tv_content);

        ImageView iv_edit = (ImageView) ViewHolder.findView(convertView, R.id.iv_edit);
        LinearLayout layout_edit = (LinearLayout) ViewHolder.findView(convertView,R.id.edit_layout);
        // Both listeners are replaced on every call, so a reused row reports its current position
        // and not the one it was created for.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEditClick(v, position);
            }
        });
        layout_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEditClick(v, position);
            }
        });
        // Both branches set an image, so a reused row never keeps the selection mark from another
        // position.
        if (selectPosition == position) {
            iv_select.setImageResource(R.mipmap.icon_kejian_sel);
        } else {
            iv_select.setImageResource(R.mipmap.icon_kejian_cer);
        }
        RepairAddressBean data = (RepairAddressBean) getItem(position);
        if(null != data){
            tv_name_phone.setText(String.format("%s  %s",data.getName(),data.getPhone()));
            // The campus, both area names and the description are joined with no separator between
            // them.
            tv_address.setText(String.format("%s%s%s%s",data.getCampus_name(),data.getArea_one_name(),data.getArea_two_name(),data.getDesc()));
        }
        return convertView;
    }

    public void setOnClickEditListener(OnClickEditListener listener){
        this.listener=listener;
    }

    public interface OnClickEditListener{
        void onEditClick(View view,int position);
    }
}
