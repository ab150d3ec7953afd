/*
 * Lists system messages in rows showing title, formatted time, content and a type icon. Messages
 * arrive in batches through addMessages and are dropped with clearMessages. Neither method
 * notifies the RecyclerView, so the caller does that. Each row's root carries its message as a
 * tag, which the holder's clickItem reads on a tap to open the matching screen.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.SystemMessageBean;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息的Adapter
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseFragmentActivity activity;
    //系统消息的列表
    private List<SystemMessageBean.SystemMsgItem> messages;

    public SystemMessageAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 添加消息
     *
     * @param list 需要添加的消息
     */
    public void addMessages(List<SystemMessageBean.SystemMsgItem> list) {
        // The first list is adopted as is, not copied, so later batches are appended into the
        // caller's own list object, which therefore has to support addAll.
        if (messages == null) {
            messages = list;
        } else {
            messages.addAll(list);
        }
    }

    /**
     * 清空system message列表
     */
    public void clearMessages() {
        // Keeps the same list object, now empty, so a following addMessages appends to it instead
        // of adopting a new list.
        if (messages != null) {
            messages.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_system_message, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder realHolder = (ItemViewHolder) holder;
            SystemMessageBean.SystemMsgItem msg = messages.get(position);
            realHolder.titleView.setText(msg.title);
            // createTime is parsed and rendered again as month-day hours:minutes, for example
            // 03-07 14:05.
            realHolder.timeView.setText(DateTimeUtils.format(DateTimeUtils.parse(msg.createTime),
                    "MM-dd HH:mm"));
            realHolder.contentView.setText(msg.content);
            // clickItem reads this tag later, so a recycled row always acts on the message it
            // currently shows.
            realHolder.rootView.setTag(msg);
            // Types 2 and 1 each get their own icon; for any other type the icon view is not set
            // here.
            if (messages.get(position).type == 2) {
                ((ItemViewHolder) holder).iconView.setImageResource(R.mipmap.icon_suishoupai_message);
            } else if (messages.get(position).type == 1) {
                ((ItemViewHolder) holder).iconView.setImageResource(R.mipmap.icon_baoxiuzhuangtai_message);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
        View rootView;
        ImageView iconView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        void clickItem(View view) {
            LogUtils.logDebug("点击系统消息条目");
            Object obj = view.getTag();
            if (obj != null && obj instanceof SystemMessageBean.SystemMsgItem) {
                SystemMessageBean.SystemMsgItem msg = (SystemMessageBean.SystemMsgItem) obj;
                // Only type 1 leads anywhere: it opens the repair detail screen with a null
                // repair-info extra and the message's order id as repair_id. Other types only log
                // the tap.
                switch (msg.type) {
                    //维修状态通知
                    case 1:
                        Intent intent = new Intent(activity, RepairFinishDetailActivity.class);
                        intent.putExtra("repaire_info", (Serializable) null);
                        intent.putExtra("repair_id", msg.orderId);
                        activity.startActivity(intent);
                        break;
                }
            }
        }
    }
}
