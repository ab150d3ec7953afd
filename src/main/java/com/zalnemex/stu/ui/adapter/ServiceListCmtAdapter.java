/*
 * Feeds a ListView with the replies of one repair comment, one row per reply showing the replier's
 * name, formatted creation time and content. getView inflates item_sound_reply only when no
 * recycled row is offered, scales it through AbViewUtil, and stores a ViewHolder in the row's tag
 * so recycled rows skip the view lookups.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairCmtListBean;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;

import java.util.List;

public class ServiceListCmtAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * The reference is final, so rows can only change by changing the contents of this same list;
     * null still counts as empty in getCount.
     */
    private final List<RepairCmtListBean.ListBean.ReplyListBean> reply_list;


    public ServiceListCmtAdapter(Context context, List<RepairCmtListBean.ListBean.ReplyListBean> reply_list) {
        this.mContext = context;
        this.reply_list = reply_list;
    }

    @Override
    public int getCount() {
        return reply_list == null ? 0 : reply_list.size();
    }

    @Override
    public Object getItem(int position) {
        return reply_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the reply.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sound_reply, null);
            // Scaling runs once per inflated row, before the holder captures the child views.
            if (convertView instanceof ViewGroup){
                AbViewUtil.adaptViewTree((ViewGroup) convertView);
            } else if (convertView instanceof View) {
                AbViewUtil.adaptView(convertView);
            }
            viewHolder = new ViewHolder(convertView);
            viewHolder.answerPerson.findViewById(R.id.tv_sound_answer_person);
            viewHolder.answerTime.findViewById(R.id.tv_sound_answer_time);
            viewHolder.answerInfo.findViewById(R.id.tv_sound_answer_info);
            // Tagging the row with its holder is what lets the else branch below recover it from a
            // recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Name, time and content are all rewritten on each bind so a recycled row never shows data
        // from its previous position.
        viewHolder.answerPerson.setText(reply_list.get(position).getUser_info().getName());
        viewHolder.answerTime.setText(DateTimeUtils.formatTime(reply_list.get(position).getCreate_time()));
        viewHolder.answerInfo.setText(reply_list.get(position).getContent());
        return convertView;
    }

    /**
     * Its fields are set by ButterKnife.inject through the generated injector for this class.
     */
    static class ViewHolder {
        TextView answerPerson;
        TextView answerTime;
        RelativeLayout answerLayout;
        TextView answerInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
