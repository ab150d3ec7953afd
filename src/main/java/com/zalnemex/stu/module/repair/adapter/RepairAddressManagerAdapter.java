/*
 * Backs a list of repair addresses held as two lists, usable then invalid, which share one
 * position range. Positions below available.size() map to available, and the rest map to invalid
 * offset by that size. checkedId is the only selection state: onBindViewHolder draws it, a tap on
 * a usable row changes it, and getCheckedData looks it up again among usable rows only. setData
 * only swaps the lists, so callers follow it with refresh to redraw.
 */
package com.zalnemex.stu.module.repair.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.repair.RepairAddressCollectionBean;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.ui.activities.AddressEditorActivity;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修地址列表: usable addresses first, then invalid ones (greyed, not selectable). Tapping a
 * usable address checks it and returns it to the caller as "selectBean" with RESULT_OK; the edit
 * area opens AddressEditorActivity with it (request 716).
 */
public class RepairAddressManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Id of the checked address. No row shows as checked when no usable address has this id, and
     * an invalid address with the same id still shows unchecked.
     */
    private int checkedId;
    private List<RepairAddressBean> available = new ArrayList<>();
    private List<RepairAddressBean> invalid = new ArrayList<>();

    public RepairAddressManagerAdapter(Activity activity, int checkedId) {
        this.activity = activity;
        this.checkedId = checkedId;
    }

    public int getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    /**
     * The checked usable address, or null when none is checked.
     */
    public RepairAddressBean getCheckedData() {
        for (RepairAddressBean bean : available) {
            if (bean.getId() == checkedId) {
                return bean;
            }
        }
        return null;
    }

    public void setData(RepairAddressCollectionBean collection) {
        // A null list from the collection becomes an empty one, so getItemCount and
        // onBindViewHolder never meet null.
        available = collection.getAvailableAddress() == null ? new ArrayList<RepairAddressBean>() : collection.getAvailableAddress();
        invalid = collection.getInvalidAddress() == null ? new ArrayList<RepairAddressBean>() : collection.getInvalidAddress();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return available.size() + invalid.size();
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
        final boolean usable = position < available.size();
        // Example: with 3 usable and 2 invalid addresses, getItemCount is 5 and position 4 is not
        // below 3, so it reads invalid.get(1).
        final RepairAddressBean bean = usable ? available.get(position) : invalid.get(position - available.size());
        addressHolder.namePhone.setText(String.format("%s  %s", bean.getName(), bean.getPhone()));
        addressHolder.content.setText(String.format("%s%s%s%s", bean.getCampus_name(), bean.getArea_one_name(),
                bean.getArea_two_name(), bean.getDesc()));
        // Only a usable row can show the selected icon. Every other row is set to the unselected
        // one, which also resets a recycled row.
        addressHolder.select.setImageResource(usable && bean.getId() == checkedId ? R.mipmap.icon_kejian_sel : R.mipmap.icon_kejian_cer);
        // Alpha is set both ways because a recycled row may still carry the faded value of an
        // invalid address.
        addressHolder.itemView.setAlpha(usable ? 1f : 0.5f);
        addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid rows ignore taps. checkedId is updated and the list redrawn before the
                // result is set, and finish then closes the screen so the caller receives the
                // tapped bean.
                if (usable) {
                    checkedId = bean.getId();
                    notifyDataSetChanged();
                    Intent data = new Intent();
                    data.putExtra("selectBean", bean);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            }
        });
        // The edit area is wired for invalid rows too, so an invalid address can still be opened
        // for editing. Both listeners are rebuilt on every bind so a recycled row acts on the bean
        // it now shows.
        addressHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddressEditorActivity.class);
                intent.putExtra("address_bean", bean);
                activity.startActivityForResult(intent, 716);
            }
        });
    }

    /**
     * One row of repair_address_item; also used by the delivery address list.
     */
    public static class AddressHolder extends RecyclerView.ViewHolder {
        public ImageView select;
        public TextView namePhone;
        public TextView content;
        public View edit;

        public AddressHolder(View itemView) {
            super(itemView);
            select = (ImageView) itemView.findViewById(R.id.iv_select);
            namePhone = (TextView) itemView.findViewById(R.id.tv_name_phone);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            edit = itemView.findViewById(R.id.edit_layout);
        }
    }
}
