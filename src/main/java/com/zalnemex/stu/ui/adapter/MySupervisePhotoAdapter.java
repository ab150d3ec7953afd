/*
 * Shows a topic's images as square thumbnails and opens a full-picture screen when one is tapped.
 * onCreateViewHolder inflates a row and builds an ItemViewHolder, whose constructor injects the
 * image view. bindImage loads the thumbnail for the image at the row's index and installs a click
 * handler that sends the whole image list and that index to ShowPicActivity. The row count comes
 * from the same image list, so the list read when counting rows must match the list read when
 * binding.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.supervise.TopicBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.activities.ShowPicActivity;
import com.zalnemex.stu.ui.views.SquareImageView;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.Tools;

import java.io.Serializable;

public class MySupervisePhotoAdapter extends  RecyclerView.Adapter{

    Context context;
    private TopicBean topic;

    public MySupervisePhotoAdapter(Context context, TopicBean topic) {
        this.context = context;
        this.topic = topic;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.img_220_item_padding, parent,false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new ItemViewHolder(view);
    }

    public void bindImage(final ItemViewHolder holder, final int position) {
        // The thumbnail URL is derived from the image entry at the same index. An empty result
        // skips loading, so a reused view keeps the image it last showed.
        String url = Tools.getThumbnailUrl(topic.getImgList().get(position));
        if (!TextUtils.isEmpty(url)) {
            PicassoHelper.loadImage(context, url, holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPicActivity.class);
                // The list is cast to Serializable for the intent extra, so the list the topic
                // returns must be serializable or this cast throws.
                intent.putExtra("extra_pic_list", (Serializable) topic.getImgList());
                intent.putExtra("extra_position", position);
                // Starting an activity from a context that is not an Activity requires NEW_TASK,
                // and the constructor accepts any Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null topic gives 0 rows, so bindImage is never called without a topic.
        return topic==null?0:topic.getImgList().size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        SquareImageView image;
        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
