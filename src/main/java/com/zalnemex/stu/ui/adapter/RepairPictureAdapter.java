/*
 * Shows up to three chosen local pictures plus, while fewer than three are chosen, one trailing
 * slot for adding another. getItemCount sizes the grid from picturePaths. onBindViewHolder loads a
 * file thumbnail with a delete icon for real entries, or a placeholder for the add slot. Taps are
 * reported through OnMyItemClickListener: onAddPicture for the add slot, and onPictureClick or
 * onPictureDelete with the position for real entries.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.utils.AbViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片条目
 */
public class RepairPictureAdapter extends RecyclerView.Adapter {
    private ArrayList<String> picturePaths;
    /**
     * Application context used for Picasso and thumbnail loading, so it does not depend on the
     * host screen.
     */
    private Context context = MyApplication.getInstance();

    public RepairPictureAdapter(ArrayList<String> picturePaths) {
        this.picturePaths = picturePaths;
    }

    private OnMyItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout params declared on the item's root in XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_local, null);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new PictureHoler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PictureHoler) {
            if (position < 0) {
                return;
            }
            PictureHoler holder2 = (PictureHoler) holder;
            // A real entry is any position that differs from the list size. Example: two paths
            // give three rows; positions 0 and 1 load files and position 2 becomes the add slot.
            if (picturePaths != null && picturePaths.size() > 0 && picturePaths.size() != position) {
                if (!TextUtils.isEmpty(picturePaths.get(position))) {
                    PicassoHelper.loadFileThumbnail(context, new File(picturePaths.get(position)), holder2.ivPicture);
                }
                holder2.ivPictureDelete.setVisibility(View.VISIBLE);
            }
            // For the add slot, any pending Picasso load on this recycled ImageView is cancelled
            // first, so a thumbnail arriving late from its previous row cannot replace the
            // placeholder.
            if (picturePaths == null || (position == picturePaths.size() && position < 3)) {
                holder2.ivPictureDelete.setVisibility(View.GONE);
                Picasso.with(context).cancelRequest(holder2.ivPicture);
                holder2.ivPicture.setImageResource(R.mipmap.icon_faxinsheng_xiankuang);
            }

            holder2.ivPictureDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPictureDelete(position);
                    }
                }
            });

            holder2.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Compares against the list size at tap time, so a row bound as the add
                        // slot asks to add a picture only while it still sits at the end.
                        if (position == picturePaths.size()) {
                            listener.onAddPicture(true);
                        } else {
                            listener.onPictureClick(position);
                        }

                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Example: 0 paths give 1 row (add slot only), 2 give 3, and 3 or more give 3 with no add
        // slot.
        return picturePaths.size() < 3 ? picturePaths.size() + 1 : 3;
    }

    /**
     * Replaces the reference without notifying the RecyclerView.
     */
    public void setPicturePaths(ArrayList<String> picturePaths) {
        this.picturePaths = picturePaths;
    }

    public void setOnItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * In this adapter, onAddPicture is only ever called with true.
     */
    public interface OnMyItemClickListener {
        void onAddPicture(boolean isClick);

        void onPictureClick(int cuurent);

        void onPictureDelete(int current);
    }


    /**
     * Looks both image views up once per holder so binding does not search the tree again.
     */
    private class PictureHoler extends RecyclerView.ViewHolder {
        private final ImageView ivPicture;
        private final ImageView ivPictureDelete;

        public PictureHoler(View itemView) {
            super(itemView);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_pic);
            ivPictureDelete = (ImageView) itemView.findViewById(R.id.iv_picture_del);
        }
    }
}
