/*
 * Shows message-board posts in a RecyclerView, one card per MessageBean.ListBean. onBindViewHolder
 * fills the author, times and text, with bindContent colouring topic tags. It shows the post's
 * images in a grid whose taps open ShowPicActivity, and lets bindStateImages mark the progress
 * steps from getState. The action button and comment area depend on getStatus and the extra info.
 * Taps on the button or card go to the listener with the post id and the position stored in the
 * view's tag.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.MessageBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.activities.ShowPicActivity;
import com.zalnemex.stu.ui.interfaces.OnMessageListItemClickListener;
import com.zalnemex.stu.ui.views.MyGridView;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SSP留言列表的Adapter
 */
public class SSPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageBean.ListBean> messageList; // 留言板留言数据集合
    private OnMessageListItemClickListener listener;//Message条目的点击事件，主要是按钮的响应事件
    /**
     * Used for avatar and image loading, the dp conversion and starting ShowPicActivity.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.item_message_list, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) v);
        return new MessageHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any failed check skips binding and leaves the reused holder showing its earlier item.
        if (holder != null && holder instanceof MessageHolder && position >= 0 && messageList != null) {
            MessageHolder viewHolder = (MessageHolder) holder;
            final MessageBean.ListBean messageListBean = messageList.get(position);
            // User info is read without a null check, so every post has to carry it.
            PicassoHelper.loadAvatar(context, messageListBean.getUser_info().getAvatar(), viewHolder.ivSoundAuthorIcon);//头像
            viewHolder.tvSoundAuthorName.setText(messageListBean.getUser_info().getName());//留言者姓名
            viewHolder.tvSoundShowtime.setText(DateTimeUtils.formatTime(messageListBean.getCreate_time()));//留言保存时间
            // bindContent makes the text visible again in its finally block, which undoes this
            // GONE when a reused holder gets a post with content.
            if (TextUtils.isEmpty(messageListBean.getContent())) {
                viewHolder.tvSoundContext.setVisibility(View.GONE);//内容为空则隐藏
            } else {
                bindContent(viewHolder, messageListBean);
            }
            if (messageListBean.getImg_list() != null && messageListBean.getImg_list().size() > 0) {
                viewHolder.gvImg.setVisibility(View.VISIBLE);
                viewHolder.gvImg.setVerticalSpacing((int) AbViewUtil.dipToPx(context, 10.0F));
                final List<String> imgList = messageListBean.getImg_list();
                // A new SSPPhotoShowAdapter is made on each bind, so the grid always shows this
                // post's list.
                viewHolder.gvImg.setAdapter(new SSPPhotoShowAdapter(context, imgList));
                viewHolder.gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ShowPicActivity.class);
                        // The cast needs the list's runtime class to be Serializable; otherwise it
                        // throws ClassCastException.
                        intent.putExtra("extra_pic_list", (Serializable) imgList);
                        intent.putExtra("extra_position", position);
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.gvImg.setVisibility(View.GONE);
            }
            bindStateImages(viewHolder, messageListBean);
            viewHolder.tvSoundProgressTime.setText(DateTimeUtils.formatTime(messageListBean.getUpdate_time()));//最新更新时间
            viewHolder.tvSoundProgressInfo.setText(messageListBean.getMilestone_desc()); // 帖子步骤状态描述
            final int status = messageListBean.getStatus(); // 获取帖子状态值，用于判断是何种状态的情况
            // Extra info is read without a null check; both values are captured for the click
            // listener below.
            final boolean isCommented = messageListBean.getExtra_info().isIs_cmnt(); //判断是否已评论过

            //根据当前的帖子状态，设置按钮显示内容和事件等
            if (status < 3) {//状态小于3时显示留言按钮
                viewHolder.btMessage.setText(R.string.messageback); //显示“留言”
                viewHolder.btMessage.setBackgroundResource(R.drawable.blue_default_btn);//设置按钮背景
                viewHolder.btMessage.setTextColor(Color.WHITE);//设置按钮字体颜色
                viewHolder.rlCmt.setVisibility(View.GONE);
            } else {//状态不小于3时，根据是否接受评论决定评论区域的显示
                if(messageListBean.getExtra_info().getIs_accept_comment() == 1 && (status == 4 || status == 5)){//留言板接受评论&可以评论
                    viewHolder.rlCmt.setVisibility(View.VISIBLE);
                    if (!isCommented) {//没点评
                        viewHolder.btMessage.setText(R.string.lookcmt);
                        // This blue colour is overwritten two lines below, so the text ends up
                        // white.
                        viewHolder.btMessage.setTextColor(context.getResources().getColor(R.color.blue_action_bar));//字体颜色设置为蓝色
                        viewHolder.btMessage.setBackgroundResource(R.drawable.blue_default_btn);//设置按钮背景
                        viewHolder.btMessage.setTextColor(Color.WHITE);//字体颜色
                    } else {//点评了
                        viewHolder.btMessage.setText(R.string.gocmt);
                        viewHolder.btMessage.setBackgroundResource(R.drawable.blue_default_btn);//设置按钮背景
                        viewHolder.btMessage.setTextColor(Color.WHITE);//字体设置为白色
                    }
                }else {// 不能评论
                    viewHolder.rlCmt.setVisibility(View.GONE);
                }
            }
            // The click handler reads the position back from this tag, so it reflects the latest
            // bind of this holder.
            viewHolder.btMessage.setTag(position);//将btMessage的tag设置为当前位置
            viewHolder.btMessage.setOnClickListener(new View.OnClickListener() {//评论按钮
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = (int) v.getTag();//获取点击item的位置
                        // status and isCommented are the values captured at this bind, which lets
                        // the listener tell which action the button meant.
                        listener.onItemAction(messageListBean.getId(), position, status, isCommented); // 传递帖子状态值，用于判断是何种状态的情况
                    }
                }
            });

            viewHolder.cvSound.setTag(position);
            viewHolder.cvSound.setOnClickListener(new View.OnClickListener() {//CardView的响应事件
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = (int) v.getTag();//获取点击item的位置
                        listener.onItemClick(messageListBean.getId(), position);
                    }
                }
            });

        }
    }

    /**
     * 绑定话题内容，并改变其中的topic的颜色
     *
     * @param viewHolder
     * @param messageListBean
     */
    private void bindContent(MessageHolder viewHolder, MessageBean.ListBean messageListBean) {
        //帖子中的话题列表
        List<MessageBean.ListBean.TopicListBean> topicListBeanList = messageListBean.getTopic_list();
        String getString = messageListBean.getContent();
        // Keys are the start of each found topic and values its end; two topics starting at the
        // same index keep only the last.
        Map<Integer, Integer> indexList = new HashMap<>();
        // For example, content "#abc hi" with topic "abc" gives start 0 and stored end 0+3+1=4;
        // the span then covers "#abc".
        for (int i = 0; i < topicListBeanList.size(); i++) {
            // contains checks the bare name while the index search adds #, and only the first
            // occurrence of each topic is coloured.
            if (getString.contains(topicListBeanList.get(i).getName())) {//遍历是否包含
                Integer firstIndex = getString.indexOf("#" + topicListBeanList.get(i).getName());//话题（含#）的起始位置
                int lastIndex = getString.indexOf("#" + topicListBeanList.get(i).getName());//再次取起始位置，用于计算结束位置
                indexList.put(firstIndex, lastIndex + topicListBeanList.get(i).getName().length() + 1);//利用Map来存储
            }
        }
        SpannableString spanStr = new SpannableString(getString);
        try {
            if (indexList.size() > 0) {
                Set<Integer> set = indexList.keySet();//key为话题起始下标，value为结束下标
                for (Integer tag : set) {
                    // The stored end already follows the topic's last character, so a topic at the
                    // very end, for example "hi #abc" (length 7), ends at 7.
                    spanStr.setSpan(new ForegroundColorSpan(Color.BLUE), tag, indexList.get(tag), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.tvSoundContext.setText(spanStr); //设置内容
            } else {//不存在话题，则直接用原字符串
                viewHolder.tvSoundContext.setText(getString);
            }
        } catch (IndexOutOfBoundsException e) { //出现越界异常时，直接使用原字符串
            viewHolder.tvSoundContext.setText(getString);
        } finally {
            // Runs on every path, so the text is shown whatever happened above.
            viewHolder.tvSoundContext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定状态图片的显示
     *
     * @param viewHolder
     * @param messageListBean
     */
    private void bindStateImages(MessageHolder viewHolder, MessageBean.ListBean messageListBean) {
        int state = messageListBean.getState(); // 获取留言板留言事件状态
        LogUtils.logDebug("state=" + state);
        // A getState value of k marks the first k images as reached. State 2 gives circle1 for
        // images 1 and 2 and circle2 for images 3 and 4; 0 or less marks none, and 4 or more marks
        // all.
        for (int i = 0; i < viewHolder.stateImages.length; i++) {
            if (state > i) {//已到达的状态
                viewHolder.stateImages[i].setImageResource(R.mipmap.street_detail_circle1);
            } else {
                viewHolder.stateImages[i].setImageResource(R.mipmap.street_detail_circle2); //未到达的状态
            }
        }
    }

    @Override
    public int getItemCount() {
        return messageList != null ? messageList.size() : 0;
    }

    /**
     * 留言事件条目的Holder
     */
    class MessageHolder extends RecyclerView.ViewHolder {
        ImageView ivSoundAuthorIcon;//头像
        TextView tvSoundAuthorName;//留言者名称
        TextView tvSoundShowtime;//留言时间
        TextView tvSoundContext;//留言内容
        TextView tvProgress;//进度文本
        ImageView ivStateImg1;//第一个状态图片
        View ivStateView1;
        ImageView ivStateImg2;//第二个状态图片
        View ivStateView2;
        ImageView ivStateImg3;//第三个状态图片
        View ivStateView3;
        ImageView ivStateImg4;
        TextView tvSoundProgressTime;//最新更新时间
        TextView tvSoundProgressInfo; //状态描述
        Button btMessage;//留言板留言事件状态动作按钮，根据 status 决定按钮的显示效果
        CardView cvSound;//item的卡片视图，可以点击
        MyGridView gvImg;//用于加载图片的GridView
        RelativeLayout rlCmt;//评论区域
        /**
         * Holds the four state images in step order; its length sets how many steps
         * bindStateImages draws.
         */
        private final ImageView[] stateImages;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);//ButterKnife注入
            // Built after inject, so the array holds the found views rather than nulls.
            stateImages = new ImageView[]{ivStateImg1, ivStateImg2, ivStateImg3, ivStateImg4}; //将状态图片的控件添加到stateImages中
        }
    }
}
