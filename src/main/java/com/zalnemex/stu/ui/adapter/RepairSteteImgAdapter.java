/*
 * Shows the remote pictures attached to a repair as thumbnails in a RecyclerView. Each bind passes
 * the picture string through Tools.getThumbnailUrl and loads the result with PicassoHelper. A tap
 * reports the position to the OnRepairDetailPictureClickListener set through
 * setOnItemClickListener.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.interfaces.OnRepairDetailPictureClickListener;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.Tools;

import java.util.List;

/**
 * 学生维修状态图片条目
 */
public class RepairSteteImgAdapter extends RecyclerView.Adapter {
    private Context context = MyApplication.getInstance();
    private List<String> pictures;
    private OnRepairDetailPictureClickListener listener;
    /**
     * A third of the screen width in pixels, fixed in the constructor. Example: 1080 gives 360,
     * and integer division also gives 360 for 1081.
     */
    private final int itemWidth;

    public RepairSteteImgAdapter(List<String> pictures) {
        this.pictures = pictures;
        // Reads the display through the application context, so MyApplication must already exist
        // when this adapter is built.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        itemWidth = (displayMetrics.widthPixels) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_repair_state_pic, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new StateImgHolderHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StateImgHolderHolder) {
            if (position < 0) {
                return;
            }
            // A null list binds nothing; getItemCount already reports 0 in that case.
            if (pictures == null) {
                return;
            }
            StateImgHolderHolder stateImgHolderHolder = (StateImgHolderHolder) holder;
            // Each bind starts a new load into the recycled view. The click listener is replaced
            // on every bind, so the captured position is the current one.
            PicassoHelper.loadImage(context, Tools.getThumbnailUrl(pictures.get(position)), stateImgHolderHolder.ivRepairStateImg);
            stateImgHolderHolder.ivRepairStateImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPictureClick(position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    /**
     * Replaces the reference without notifying the RecyclerView.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setOnItemClickListener(OnRepairDetailPictureClickListener listener) {
        this.listener = listener;
    }

    /**
     * The field is package-private because the matching ViewInjector assigns it directly.
     */
    class StateImgHolderHolder extends RecyclerView.ViewHolder {
        ImageView ivRepairStateImg;

        public StateImgHolderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
