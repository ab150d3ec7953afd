/*
 * Feeds a RecyclerView from a list of campus sound posts. onCreateViewHolder inflates
 * item_new_sound_detail, scales it with AbViewUtil and lets ButterKnife fill a SoundViewHolder;
 * onBindViewHolder then writes one post into it, hiding the author behind placeholders at privacy
 * level 2, hiding the text when there is no topic list, and wiring the image grid to
 * ShowPicActivity. Each bind that has comments passes the post's uid, privacy level and comments
 * to a new SoundCmtAdapter, which applies the same privacy rule to every comment row.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.CampusSoundBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.activities.ShowPicActivity;
import com.zalnemex.stu.ui.views.MyListView;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.stu.utils.RichTextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cards for campus sound posts, each with author, time, hashtag text, an image grid and a nested
 * comment list. Each card gets its own comment adapter.
 */
public class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Posts in display order; a null list makes getItemCount return 0, so no bind is requested.
     */
    private List<CampusSoundBean.ListBean> soundList;
    /**
     * Holds the comment adapter made by the most recent bind; each bind with comments replaces it.
     */
    private SoundCmtAdapter soundCmtAdapter;
    private Context mContext;

    public SoundAdapter(Context context, List<CampusSoundBean.ListBean> soundList) {
        this.mContext = context;
        this.soundList = soundList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but every holder is built the same way.
        return createSoundViewHolder(parent,viewType);
    }

    public SoundViewHolder createSoundViewHolder(ViewGroup parent, int viewType) {

            // Passing the parent with attachToRoot false gives the root its layout params while
            // leaving attachment to the RecyclerView.
            View itemView =
                    LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.item_new_sound_detail, parent, false);
            // The cast requires the card layout's root to be a ViewGroup.
            AbViewUtil.adaptViewTree((ViewGroup) itemView);
            return new SoundViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SoundViewHolder) {
            // The null and negative-position checks leave the holder untouched when they fail, so
            // it keeps whatever it showed before.
            if (soundList!=null&& position >= 0) {
                SoundViewHolder soundViewHolder= (SoundViewHolder) holder;
                final CampusSoundBean.ListBean listBean=soundList.get(position);
                soundViewHolder.createTime.setText(DateTimeUtils.formatTime(listBean.getCreate_time()));
                // At level 2 the avatar and name come from fixed resources and user_info is not
                // read; any other level reads user_info.
                if (listBean.getPrivacy_lv()==2) {
                    soundViewHolder.authorIcon.setImageResource(R.mipmap.head_privacy);
                    soundViewHolder.authorName.setText(R.string.privacy);
                } else {
                    // A null or empty avatar URL falls back to the default head icon instead of a
                    // network load.
                    if (!TextUtils.isEmpty(listBean.getUser_info().getAvatar())) {
                        PicassoHelper.loadAvatar( mContext,listBean.getUser_info().getAvatar(),soundViewHolder.authorIcon);
                    } else {
                        soundViewHolder.authorIcon.setImageResource(R.mipmap.icon_touxiang_my);
                    }
                    soundViewHolder.authorName.setText(listBean.getUser_info().getName());
                }
                // A null topic list hides the text view entirely, even when the post has content.
                // Otherwise the topic names are copied in order (topics A and B give the list [A,
                // B]) and passed with the content to RichTextUtils.
                if (listBean.getTopic_list() != null) {
                    soundViewHolder.contentText.setVisibility(View.VISIBLE);
                    ArrayList<String> arrayList=new ArrayList<>();
                    for(int i=0;i<listBean.getTopic_list().size();i++){
                        arrayList.add(listBean.getTopic_list().get(i).getName());
                    }
                    soundViewHolder.contentText.setText(RichTextUtils.highlightHashtags(arrayList, listBean.getContent()));
                } else {
                    soundViewHolder.contentText.setVisibility(View.GONE);
                }
                // The grid shows only when this list is non-null; the same list is captured by the
                // click listener below.
                final List img_list=listBean.getImg_list();
                if (img_list==null) {
                    soundViewHolder.imageGrid.setVisibility(View.GONE);
                } else {
                    soundViewHolder.imageGrid.setVisibility(View.VISIBLE);
                    // Colour 0 is fully transparent, so tapping a cell draws no highlight.
                    soundViewHolder.imageGrid.setSelector(new ColorDrawable(0));
                    // 10 dp is converted to pixels for the current screen before being used as row
                    // spacing.
                    soundViewHolder.imageGrid.setVerticalSpacing((int) AbViewUtil.dipToPx(mContext, 10.0F));
                    soundViewHolder.imageGrid.setAdapter(new SSPPhotoShowAdapter(mContext, img_list));
                    soundViewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The listener's position is the tapped cell's index, not the post's
                            // adapter position.
                            Intent intent = new Intent(mContext, ShowPicActivity.class);
                            // The cast requires the list object to be Serializable at runtime for
                            // the extra to be stored.
                            intent.putExtra("extra_pic_list", (Serializable) img_list);
                            intent.putExtra("extra_position", position);
                            // This flag lets the activity start when mContext is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }
                // Comments show only for a non-empty list. A new adapter is made for each bind,
                // so every card keeps its own comments.
                if (listBean.getCmnt_list()!=null&&listBean.getCmnt_list().size()>0) {
                    soundViewHolder.replyList.setVisibility(View.VISIBLE);
                    soundViewHolder.replyList.setSelector(new ColorDrawable(0));
                    soundCmtAdapter = new SoundCmtAdapter(mContext);
                    soundViewHolder.replyList.setAdapter(soundCmtAdapter);
                    soundCmtAdapter.setData(listBean.getUid(),listBean.getPrivacy_lv(),listBean.getCmnt_list());
                } else {
                    soundViewHolder.replyList.setVisibility(View.GONE);
                }


            }
        }

    }

    @Override
    public int getItemCount() {
        return soundList == null ? 0 : soundList.size();
    }

    /**
     * All nine views are looked up once when the holder is built and reused on every later bind.
     */
    static class SoundViewHolder extends RecyclerView.ViewHolder {
        ImageView authorIcon;
        TextView authorName;
        TextView createTime;
        TextView contentText;
        GridView imageGrid;
        TextView progressTime;
        TextView progressInfo;
        MyListView replyList;
        CardView soundCard;


        public SoundViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
