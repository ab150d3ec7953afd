/*
 * Lists local picture files as thumbnails, followed by one add tile while fewer than the maximum
 * are present. getItemCount decides whether the add tile exists, getItemViewType gives the add
 * type to every position past the end of the list, and onCreateViewHolder picks the holder class
 * by that type, using the same layout for both. Picture rows store their position in the tags of
 * both image views so the delete button can report it through onPicClick, and the add tile reports
 * onPicChecked(true).
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.interfaces.OnPicItemClickListener;
import com.zalnemex.stu.utils.AbViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Description : 图片列表适配器<br>
 */
public class PictureAdapter extends RecyclerView.Adapter {
    private ArrayList<String> pictures;
    /**
     * Once the list reaches this size the add tile is no longer counted as a row.
     */
    private int maxCount;//最大个数限制
    private Context context;
    private OnPicItemClickListener listener;

    public PictureAdapter(ArrayList<String> pictures, int maxSize) {
        // For example, maxSize 0 or -3 becomes 1, so an empty list still shows the add tile.
        maxCount = maxSize < 1 ? 1 : maxSize;//保证至少为1
        // Thumbnails load through the application context, so loading is not tied to any Activity.
        context = MyApplication.getInstance();
        this.pictures = pictures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_local, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        if (viewType == 0x35a)
            return new PictureHolder(view);
        else {
            return new AddHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 pictures and maxCount 9: there are 4 rows, positions 0 to 2 get 0x35a
        // (picture), and position 3 gets 0x1d8 (add). A null or empty list makes position 0 the
        // add tile.
        return (pictures == null || pictures.isEmpty() || position >= pictures.size()) ? 0x1d8 : 0x35a;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PictureHolder && position >= 0) {
            PictureHolder vh = (PictureHolder) holder;
            // Both tags are set so a click on either view can recover the row index without a
            // reference back to the adapter.
            vh.ivPic.setTag(position);
            vh.ivDel.setTag(position);
            String path = pictures.get(position);
            if (!TextUtils.isEmpty(path)) {
                PicassoHelper.loadFileThumbnail(context, new File(path), vh.ivPic);
            }
        }else if(!(holder instanceof AddHolder)){
            holder.itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (pictures == null) return 1;
        // Example with maxCount 3: 2 pictures give 3 rows including the add tile, and 3 pictures
        // give 3 rows with no add tile.
        if (pictures.size() < maxCount) {
            return pictures.size() + 1;
        } else {
            return pictures.size();
        }
    }

    class PictureHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        ImageView ivDel;

        public PictureHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            ivDel.setVisibility(View.VISIBLE);

        }

        void clickDel(View view) {
            // The tag holds the position stored at the last bind, so the index reported is the one
            // this row last displayed.
            int pos = (int) view.getTag();
            if (listener != null) listener.onPicClick(pos);
        }
    }

    class AddHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        ImageView ivDel;

        public AddHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            ivPic.setImageResource(R.mipmap.icon_faxinsheng_xiankuang);
            ivDel.setVisibility(View.GONE);

        }

        void clickPic() {
            if (listener != null) listener.onPicChecked(true);
        }
    }

    /**
     * 更新数据
     *
     * @param pictures
     */
    public void setPictures(ArrayList<String> pictures) {
        // Only the reference is swapped and no change is reported here, so the list redraws only
        // after the caller notifies the adapter.
        this.pictures = pictures;
    }

    public void setOnPicItemClickListener(OnPicItemClickListener listener) {
        this.listener = listener;
    }

}
