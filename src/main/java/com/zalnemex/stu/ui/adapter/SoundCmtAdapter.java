/*
 * Feeds the nested comment list of one sound-post card, one row per comment with the commenter's
 * name, time and text. SoundAdapter creates an instance per bind and hands it the post owner's
 * uid, privacy level and comment list through setData. getView inflates and scales a row only when
 * none is recycled, keeps the holder in the row's tag, and shows the privacy string instead of the
 * name when the commenter is the post owner and the level is 2.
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
import com.zalnemex.stu.bean.CampusSoundBean;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.util.List;

public class SoundCmtAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData, so the adapter shows no rows before then.
     */
    private List<CampusSoundBean.ListBean.CmntListBean> cmnt_list;
    /**
     * Post owner's uid, 0 until setData.
     */
    private int uid;
    /**
     * Post privacy level, 0 until setData; only the value 2 hides the owner's name.
     */
    private int privacy;

    public SoundCmtAdapter(Context context) {
        this.mContext = context;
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
            // Scaling through AbViewUtil happens once per inflated row, not on each bind.
            convertView=View.inflate(mContext, R.layout.item_sound_reply,null);
            if (convertView instanceof ViewGroup){
                AbViewUtil.adaptViewTree((ViewGroup) convertView);
            } else if (convertView instanceof View) {
                AbViewUtil.adaptView(convertView);
            }
            viewHolder=new ViewHolder(convertView);
            viewHolder.answerPerson.findViewById(R.id.tv_sound_answer_person);
            viewHolder.answerTime.findViewById(R.id.tv_sound_answer_time);
            viewHolder.answerInfo.findViewById(R.id.tv_sound_answer_info);
            // The holder stored in the tag is what the else branch recovers from a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Logs the privacy level at debug level on every row bind.
        LogUtils.logDebug("privacy＝"+privacy+"****************");
        // Example: with uid 7 and privacy 2, a comment whose uid is 7 shows the privacy string and
        // one from uid 9 shows its user's name; with privacy 0 every comment shows its name.
        if (cmnt_list.get(position).getUid()==uid && privacy==2 ) {
            viewHolder.answerPerson.setText(R.string.privacy);
        } else {
            viewHolder.answerPerson.setText(cmnt_list.get(position).getUser_info().getName());
        }
        // Time and text are rewritten on every bind so a recycled row drops the previous comment's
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
     * Stores all three values at once; rows read them the next time they are bound.
     */
    public void setData(int uid, int privacy, List<CampusSoundBean.ListBean.CmntListBean> cmntList) {
        this.uid = uid;
        this.privacy = privacy;
        this.cmnt_list = cmntList;
    }
}
