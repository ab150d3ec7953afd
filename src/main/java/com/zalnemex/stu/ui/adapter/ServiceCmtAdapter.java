/*
 * Feeds a ListView with the replies to one home-page comment, one row per reply showing the
 * replier's name, the formatted creation time and the reply text. getView inflates
 * item_sound_reply only when no recycled row is offered, scales it with AbViewUtil, and keeps a
 * ViewHolder in the row's tag so later calls reuse the bound views.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HomeInfoBean;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;

import java.util.List;

public class ServiceCmtAdapter extends BaseAdapter {
    private FragmentActivity mContext;
    /**
     * Replies in display order; a null list counts as empty in getCount.
     */
    private List<HomeInfoBean.CmntInfoBean.ListBean.ReplyListBean> reply_list;

    public ServiceCmtAdapter(FragmentActivity context, List<HomeInfoBean.CmntInfoBean.ListBean.ReplyListBean> reply_list) {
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
        // The position doubles as the id, so an id follows the slot rather than the reply.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sound_reply, null);
            // The inflated root is scaled as a whole tree when it is a group, otherwise as a
            // single view, before the holder captures its children.
            if (convertView instanceof ViewGroup){
                AbViewUtil.adaptViewTree((ViewGroup) convertView);
            } else if (convertView instanceof View) {
                AbViewUtil.adaptView(convertView);
            }
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Every field is written on each call, because a recycled row still shows the previous
        // reply's text.
        viewHolder.answerPerson.setText(reply_list.get(position).getUser_info().getName());
        viewHolder.answerTime.setText(DateTimeUtils.formatTime(reply_list.get(position).getCreate_time()));
        viewHolder.answerInfo.setText(reply_list.get(position).getContent());

        return convertView;
    }


    /**
     * Filled by ButterKnife.inject, which uses the generated injector to look each view up by id
     * once per inflated row.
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
