package com.zalnemex.stu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.ui.activities.AddressEditorActivity;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

/**
 * 报修地址列表: tapping a row selects it (the screen returns the selection on back); the edit area
 * opens AddressEditorActivity with the address (request 716). The screen's "type" is not used
 * by the list.
 */
public class AddressManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private int selectedId;
    private List<RepairAddressBean> addresses;

    public AddressManagerAdapter(Activity activity, int type, int id) {
        this.activity = activity;
        this.selectedId = id;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * The selected address, or null when none is selected.
     */
    public RepairAddressBean getSelectedAddress() {
        if (addresses != null) {
            for (RepairAddressBean bean : addresses) {
                if (bean.getId() == selectedId) {
                    return bean;
                }
            }
        }
        return null;
    }

    public void setData(List<RepairAddressBean> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.repair_address_item, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder) holder;
        final RepairAddressBean bean = addresses.get(position);
        addressHolder.namePhone.setText(String.format("%s  %s", bean.getName(), bean.getPhone()));
        addressHolder.content.setText(String.format("%s%s%s%s", bean.getCampus_name(), bean.getArea_one_name(),
                bean.getArea_two_name(), bean.getDesc()));
        addressHolder.select.setImageResource(bean.getId() == selectedId ? R.mipmap.icon_kejian_sel : R.mipmap.icon_kejian_cer);
        addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = bean.getId();
                notifyDataSetChanged();
            }
        });
        addressHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddressEditorActivity.class);
                intent.putExtra("address_bean", bean);
                activity.startActivityForResult(intent, 716);
            }
        });
    }

    private static class AddressHolder extends RecyclerView.ViewHolder {
        ImageView select;
        TextView namePhone;
        TextView content;
        View edit;

        AddressHolder(View itemView) {
            super(itemView);
            select = (ImageView) itemView.findViewById(R.id.iv_select);
            namePhone = (TextView) itemView.findViewById(R.id.tv_name_phone);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            edit = itemView.findViewById(R.id.edit_layout);
        }
    }
}
