/*
 * Feeds a ListView with the comments on one snap post, one row per comment with the commenter's
 * name, time and text. setData supplies the post owner's uid and privacy level, and getView hides
 * the commenter's name behind the privacy string when that commenter is the owner and the level is
 * 2. Rows are inflated once, scaled by AbViewUtil and reused through the ViewHolder kept in their
 * tag.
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
import com.zalnemex.stu.bean.HomeInfoBean;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;

import java.util.List;

public class SnapReplyAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeInfoBean.SnapInfoBean.ListBean.CmntListBean> cmnt_list;
    /**
     * Uid of the post owner, set only by setData; it stays 0 until then.
     */
    private int uid;
    /**
     * Privacy level of the post, 0 until setData; only the value 2 changes how names show.
     */
    private int privacy_lv;
    public SnapReplyAdapter(Context context, List<HomeInfoBean.SnapInfoBean.ListBean.CmntListBean> cmnt_list) {
        this.mContext = context;
        this.cmnt_list = cmnt_list;

    }

    @Override
    public int getCount() {
        return cmnt_list==null ? 0 : cmnt_list.size();
    }

    @Override
    public Object getItem(int position) {
        return cmnt_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null) {
            // Inflation and scaling happen only for a fresh row; recycled rows take the holder
            // from their tag instead.
            convertView=View.inflate(mContext, R.layout.item_sound_reply,null);
            if (convertView instanceof ViewGroup){
                AbViewUtil.adaptViewTree((ViewGroup) convertView);
            } else if (convertView instanceof View) {
                AbViewUtil.adaptView(convertView);
            }
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Example: after setData(7, 2), a comment with uid 7 shows the privacy string while a
        // comment with uid 9 shows its user's name; with the default level 0 every comment shows
        // its name.
        if (cmnt_list.get(position).getUid()==uid && privacy_lv ==2 ) {
            viewHolder.answerPerson.setText(R.string.privacy);
        } else {
            viewHolder.answerPerson.setText(cmnt_list.get(position).getUser_info().getName());
        }
        // Time and text are rewritten on each bind so recycled rows drop the previous comment's
        // values.
        viewHolder.answerTime.setText(DateTimeUtils.formatTime(cmnt_list.get(position).getCreate_time()));
        viewHolder.answerInfo.setText(cmnt_list.get(position).getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView answerPerson;
        TextView answerTime;
        RelativeLayout answerLayout;
        TextView answerInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }}

    /**
     * Only stores the two values; rows already on screen keep their old names until they are bound
     * again.
     */
    public void setData(int uid, int privacy) {
        this.uid = uid;
        this.privacy_lv = privacy;
    }
}
