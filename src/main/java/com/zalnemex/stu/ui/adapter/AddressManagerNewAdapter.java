/*
 * Backs the delivery address list from two lists, reachable then out of range, which share one
 * position range. It reuses the repair address row layout and holder. selectedAddressId is the
 * only selection state: bind draws it, a tap on a reachable row sets it, and getSelectedAddress
 * reads it back against reachable addresses only. type decides whether a tap also ends the screen,
 * and setData only swaps the lists, so callers redraw with notifyDataSetChanged.
 */
package com.zalnemex.stu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.order.delivery.AddressCollectionBean;
import com.zalnemex.stu.module.repair.adapter.RepairAddressManagerAdapter.AddressHolder;
import com.zalnemex.stu.ui.activities.AddressEditingActivity;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表: reachable addresses first, then those out of the delivery range (greyed, not
 * selectable). Tapping a reachable address selects it; when the list was opened to choose an
 * order's address (type 2) it is returned at once as "selectBean" with RESULT_OK. The edit area
 * opens AddressEditingActivity with the address (request 716).
 */
public class AddressManagerNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The one type value that makes a tap return the address; any other value only moves the check
     * mark.
     */
    private static final int TYPE_CHOOSE_FOR_ORDER = 2;

    private Activity activity;
    private int selectedAddressId;
    private int type;
    private List<AddressItem> available = new ArrayList<>();
    private List<AddressItem> invalid = new ArrayList<>();

    public AddressManagerNewAdapter(Activity activity, int addressId, int type) {
        this.activity = activity;
        this.selectedAddressId = addressId;
        this.type = type;
    }

    public int getSelectedAddressId() {
        return selectedAddressId;
    }

    public void setSelectedAddressId(int selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    /**
     * "gps address-detail" of the selected reachable address, or null when none is selected.
     */
    public String getSelectedAddress() {
        for (AddressItem item : available) {
            if (item.getId() == selectedAddressId) {
                // Same text the row shows. For example, gps address "A" with detail "B" gives
                // "A-B".
                return item.getGps_addr() + "-" + item.getDetail_addr();
            }
        }
        return null;
    }

    public void setData(AddressCollectionBean collection) {
        // A null list becomes an empty one, so counting and binding never meet null.
        available = collection.getAvailableAddress() == null ? new ArrayList<AddressItem>() : collection.getAvailableAddress();
        invalid = collection.getInvalidAddress() == null ? new ArrayList<AddressItem>() : collection.getInvalidAddress();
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
        // Example: with 2 reachable and 1 out-of-range address, getItemCount is 3 and position 2
        // reads invalid.get(0).
        final AddressItem item = usable ? available.get(position) : invalid.get(position - available.size());
        addressHolder.namePhone.setText(String.format("%s  %s", item.getName(), item.getPhone()));
        addressHolder.content.setText(String.format("%s-%s", item.getGps_addr(), item.getDetail_addr()));
        // Only a reachable row can show the selected icon. The else branch and the alpha below are
        // set both ways so recycled rows reset.
        addressHolder.select.setImageResource(usable && item.getId() == selectedAddressId ? R.mipmap.icon_kejian_sel : R.mipmap.icon_kejian_cer);
        addressHolder.itemView.setAlpha(usable ? 1f : 0.5f);
        addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out-of-range rows ignore taps. In other modes the tap just moves the selection
                // and redraws, leaving the screen open for the caller to read getSelectedAddressId
                // or getSelectedAddress later.
                if (!usable) {
                    return;
                }
                selectedAddressId = item.getId();
                notifyDataSetChanged();
                if (type == TYPE_CHOOSE_FOR_ORDER) {
                    Intent data = new Intent();
                    data.putExtra("selectBean", item);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            }
        });
        // Edit works for out-of-range rows too. Listeners are rebuilt on each bind so a recycled
        // row acts on the item it now shows.
        addressHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddressEditingActivity.class);
                intent.putExtra("address_bean", item);
                activity.startActivityForResult(intent, 716);
            }
        });
    }
}
