/*
 * Shows a list of ExpressDetailedInfo records as RecyclerView rows and sends taps on a row to
 * other screens. onCreateViewHolder inflates one row layout, passes it through
 * AbViewUtil.adaptViewTree and wraps it in an EXPVH, whose constructor binds the widgets.
 * onBindViewHolder then reads the record at that position and sets the texts, the logo and which
 * sections are visible. getItemCount and onBindViewHolder share the data list, which setData can
 * swap out.
 */
package com.zalnemex.express.adapter.exp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.express.entity.Logis;
import com.zalnemex.express.ui.MultyLocationActivity;
import com.zalnemex.express.ui.receive.EnterOpenBoxActivityNew;
import com.zalnemex.express.util.StringUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

public class ExpUntakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the adapter position of the row whose reDuein section was tapped; this is the
     * position captured at that row's last bind.
     */
    public interface OnExpItemClickListener {
        void onItemClick(int pos);
    }
    /**
     * Used for inflating, for Picasso and for starting activities; the open-box handler casts it
     * to Activity, so it must be one.
     */
    private Context context;
    private OnExpItemClickListener itemClickListener;
    /**
     * May be null: getItemCount then reports zero rows, so onBindViewHolder never reads it.
     */
    private List<ExpressDetailedInfo> data;

    public ExpUntakeAdapter(Context context, List<ExpressDetailedInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from parent and RecyclerView
        // adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.listview_duein_item_old, parent, false);
        // The cast assumes the root of the row layout is a ViewGroup.
        AbViewUtil.adaptViewTree((ViewGroup) inflate);
        return new EXPVH(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A negative position returns before data is read, which leaves the holder showing
        // whatever it showed before.
        if (position < 0) {
            return;
        }
        if (holder instanceof EXPVH) {
            final EXPVH expvhHolder = (EXPVH )holder;
            // getItemCount bounds position to 0..size-1, and data cannot be null here for the same
            // reason.
            final ExpressDetailedInfo info = this.data.get(position);

            // Each row shows exactly one of the one-key take button and the hint: storage_type 1
            // shows the button, and any other value, such as 0 or 2, shows the hint.
            if (info.storage_type == 1) {
                expvhHolder.aKeyToTakeLayout.setVisibility(View.VISIBLE);
                expvhHolder.diduiTakeHintLayout.setVisibility(View.GONE);
            } else {
                ((EXPVH )holder).aKeyToTakeLayout.setVisibility(View.GONE);
                expvhHolder.diduiTakeHintLayout.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind because holders are recycled. Each closure
            // captures this row's info and position and replaces the closure from the row the
            // holder showed before.
            expvhHolder.aKeyToTakeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, EnterOpenBoxActivityNew.class);
                    // The whole record goes into the Intent as a Serializable extra under "bill".
                    intent.putExtra("bill", info);
                    // Request 11 with result 2 (box opened) makes the list reload.
                    ((Activity) context).startActivityForResult(intent, 11);
                }
            });

            expvhHolder.reDueinLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            expvhHolder.lookPositionLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The map screen gets a single Logis built from addr_info: desc becomes its
                    // name, addr becomes its address, and the coordinates are copied over.
                    Logis logis = new Logis();
                    logis.setName(info.addr_info.desc);
                    logis.setLatitude(info.addr_info.latitude);
                    logis.setLongitude(info.addr_info.longitude);
                    logis.setAddress(info.addr_info.addr);
                    Intent intent = new Intent(context,
                        MultyLocationActivity.class);
                    intent.putExtra("logisinfo", logis);
                    context.startActivity(intent);
                }
            });

            // The else-if condition is the exact negation of the if, so one of the two branches
            // always runs. Cancelling any pending Picasso load stops an image requested for the
            // holder's previous row from replacing the launcher icon.
            if (null != info.express_info && !StringUtil.isEmpty(info.express_info.img)) {
                Picasso.with(this.context).load(info.express_info.img).into(expvhHolder.companyLogo);
            } else if (null == info.express_info || StringUtil.isEmpty(info.express_info.img)) {
                Picasso.with(this.context).cancelRequest(expvhHolder.companyLogo);
                expvhHolder.companyLogo.setImageResource(R.mipmap.ic_launcher);
            }
            // A missing express_info leaves the name empty instead of keeping the previous row's
            // text.
            expvhHolder.companyName.setText(null != info.express_info ? info.express_info.name : "");
            expvhHolder.expCode.setText(info.exp_code);
            // addr_info must be non-null. addr and desc are joined with no separator, so "Gate 2"
            // and "Locker A" show as "Gate 2Locker A".
            expvhHolder.deliveryAddress.setText(info.addr_info.addr + info.addr_info.desc);

            // Only an empty string hides the position link; a null latitude or longitude fails the
            // equals check and leaves the link visible.
            if("".equals(info.addr_info.latitude) || "".equals(info.addr_info.longitude)) {
                expvhHolder.lookPositionLayout.setVisibility(View.GONE);
            } else {
                expvhHolder.lookPositionLayout.setVisibility(View.VISIBLE);
            }

            // Hidden up front so that a recycled holder never keeps overTime visible when
            // charge_info is null.
            expvhHolder.overTime.setVisibility(View.GONE);
            if (null != info.charge_info) {
                // A settle_amount of exactly "0" hides the company name and leaves overTime
                // hidden.
                if ("0".equals(info.charge_info.settle_amount)) {
                    expvhHolder.companyName.setVisibility(View.GONE);
                } else {
                    String timeStr = info.charge_info.free_hours_left;
                    // If StringUtil.isEmpty reports the value empty, time stays -1 and overTime is
                    // hidden. Otherwise the value is parsed: "0" shows overTime, "5" hides it, and
                    // a non-numeric string throws NumberFormatException out of the bind.
                    int time = -1;
                    if(!StringUtil.isEmpty(timeStr)){
                        time = Integer.parseInt(info.charge_info.free_hours_left);
                    }
                    if(time==0){//超时计费
                        expvhHolder.overTime.setVisibility(View.VISIBLE);
                    }else{
                        expvhHolder.overTime.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0: data.size();
    }

    /**
     * Passing null turns off the reDuein tap, because the handler checks for null at click time.
     */
    public void setOnExpItemClickListener(OnExpItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only replaces the reference; the rows on screen change once the RecyclerView is notified or
     * rebinds.
     */
    public void setData(List<ExpressDetailedInfo> mFinishList) {
        this.data = mFinishList;
    }

    /**
     * The fields are package-private so that the injector in this package can assign them, and
     * ButterKnife.inject fills them before the holder is first bound.
     */
    static class EXPVH extends RecyclerView.ViewHolder {
        ImageView companyLogo;
        TextView companyName;
        TextView expCode;
        TextView overTime;
        TextView deliveryAddress;
        LinearLayout dueinInfoLayout;
        LinearLayout lookPositionLayout;
        LinearLayout reDueinLayout;
        LinearLayout aKeyToTakeLayout;
        LinearLayout deliveryLayout;
        LinearLayout diduiTakeHintLayout;

        EXPVH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
