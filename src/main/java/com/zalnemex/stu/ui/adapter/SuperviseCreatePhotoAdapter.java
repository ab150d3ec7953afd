/*
 * Shows a grid of up to nine locally stored pictures chosen for a new post, followed by an add
 * tile while fewer than nine are chosen. The list of file paths is held by reference and can be
 * swapped with setPaths. getItemCount derives the tile count from that list, and onBindViewHolder
 * decides for each position whether to draw a picture with a delete button or the add tile. Taps
 * are forwarded to the listener given to setOnItemClickListener as delete, open-picture or add
 * events.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.utils.AbViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 创建帖子的图片选择的适配器
 */
public class SuperviseCreatePhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Upper bound on tiles; when paths holds nine or more entries no add tile is shown.
     */
    private final int maxCount = 9;
    /**
     * Side length in pixels of the square each picture is decoded to, a third of the screen width.
     */
    private int itemSize;
    private RepairPictureAdapter.OnMyItemClickListener itemClickListener;
    private ArrayList<String> paths;

    public SuperviseCreatePhotoAdapter(ArrayList<String> paths) {
        context = MyApplication.getInstance();
        this.paths = paths;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // For example, a 1080-pixel-wide display gives 360-pixel tiles; integer division drops any
        // remainder, so 1081 also gives 360.
        itemSize = outMetrics.widthPixels / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_local, null);
        AbViewUtil.adaptViewTree((ViewGroup) itemView);
        return new PictureHoler(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PictureHoler)
            if (position >= 0) {
                PictureHoler pictureHolder = (PictureHoler) holder;
                // Positions below paths.size() hold a chosen picture. A blank path still shows the
                // delete button but leaves the image view as it was.
                if (paths != null && paths.size() > 0 && paths.size() != position) {
                    if (!TextUtils.isEmpty(paths.get(position)))
                        Picasso.with(context).load(new File(paths.get(position))).centerCrop().resize(itemSize, itemSize).config(Bitmap.Config.RGB_565).placeholder(R.mipmap.zhanweifu_xiangce).error(R.mipmap.jiazaishibai_xiangce).into(pictureHolder.pictureView);
                    pictureHolder.deleteView.setVisibility(View.VISIBLE);
                }
                // The add tile sits at index paths.size(), which only exists while fewer than
                // maxCount paths are held. Cancelling the pending Picasso load stops an earlier
                // picture request on a recycled holder from overwriting the add icon.
                if (paths == null || (position == paths.size() && position < maxCount)) {
                    pictureHolder.deleteView.setVisibility(View.GONE);
                    Picasso.with(context).cancelRequest(pictureHolder.pictureView);
                    pictureHolder.pictureView.setImageResource(R.mipmap.icon_faxinsheng_xiankuang);
                }

                pictureHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null)
                            itemClickListener.onPictureDelete(position);
                    }
                });

                // The same index check routes a tap on the add tile to onAddPicture and a tap on a
                // picture to onPictureClick with its index.
                pictureHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null)
                            if (position == paths.size()) {
                                itemClickListener.onAddPicture(true);
                            } else {
                                itemClickListener.onPictureClick(position);
                            }
                    }
                });

            }
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the add tile until the limit is reached: 3 paths give 4
        // items, 8 give 9, and 9 or more give exactly 9.
        return paths.size() < maxCount ? paths.size() + 1 : maxCount;
    }

    private class PictureHoler extends RecyclerView.ViewHolder {
        private final ImageView pictureView;
        private final ImageView deleteView;

        public PictureHoler(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_pic);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_picture_del);
        }
    }

    /**
     * The adapter is not notified here, so the grid only redraws once the caller notifies it.
     */
    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }

    public void setOnItemClickListener(RepairPictureAdapter.OnMyItemClickListener lister) {
        this.itemClickListener = lister;
    }
}
