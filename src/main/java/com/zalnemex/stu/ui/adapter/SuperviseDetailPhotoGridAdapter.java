/*
 * Shows the images of one topic as grid cells, loading a thumbnail for each and opening a full
 * picture viewer on tap. The topic's image list drives both the item count and the URL of each
 * cell. The tapped index is passed on so the viewer starts at that picture.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.supervise.TopicBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.activities.ShowPicActivity;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.Tools;

import java.io.Serializable;

/**
 * 图片九宫格
 */
public class SuperviseDetailPhotoGridAdapter extends RecyclerView.Adapter {

    Context context;
    private TopicBean topic;
    private Object lock;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);

    }

    public SuperviseDetailPhotoGridAdapter(Context context, TopicBean topic) {
        this.context = context;
        this.topic = topic;
        lock = new Object();

    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.img_220_item_padding, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new ItemViewHolder(view);
    }

    public void bindItemView(ItemViewHolder holder, final int position) {
        // The cell loads Tools.getThumbnailUrl of the entry, while the viewer gets the list
        // unchanged. Each entry is cast to String, so the list has to hold strings.
        String url = Tools.getThumbnailUrl((String) topic.getImgList().get(position));
        PicassoHelper.loadImage(context, url, holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowPicActivity.class);
                // Passing the list as a Serializable extra requires the list object itself to be
                // serializable.
                intent.putExtra("extra_pic_list", (Serializable) topic.getImgList());
                intent.putExtra("extra_position", position);
                // The flag lets the activity start when the stored context is not an Activity,
                // which Android otherwise rejects.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null topic gives no cells; a non-null topic is expected to carry an image list.
        return topic == null ? 0 : topic.getImgList().size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
