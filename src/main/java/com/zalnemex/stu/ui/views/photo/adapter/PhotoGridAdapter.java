package com.zalnemex.stu.ui.views.photo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.SquareImageView;
import com.zalnemex.stu.ui.views.photo.entity.Photo;
import com.zalnemex.stu.ui.views.photo.event.OnItemCheckListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's photos, each with a check mark; a tap toggles the selection when the
 * OnItemCheckListener allows it. With showCamera the first cell opens the camera.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private Context context;
    private List<Photo> photos;
    private List<Photo> selectedPhotos = new ArrayList<>();
    private boolean showCamera;
    private OnItemCheckListener onItemCheckListener;
    private View.OnClickListener onCameraClickListener;

    public PhotoGridAdapter(Context context, List<Photo> photos, List<String> originalPhotos, boolean showCamera) {
        this.context = context;
        this.photos = photos;
        this.showCamera = showCamera;
        if (originalPhotos != null) {
            for (String path : originalPhotos) {
                selectedPhotos.add(new Photo(path));
            }
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    /**
     * The selection itself, not a copy: changes to it change the selection.
     */
    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : selectedPhotos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return photos.size() + (showCamera ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setPadding(2, 2, 2, 2);
        SquareImageView image = new SquareImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_CAMERA) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(R.mipmap.icon_add);
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        CheckBox check = new CheckBox(context);
        check.setClickable(false);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new PhotoViewHolder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PhotoViewHolder)) {
            holder.itemView.setOnClickListener(onCameraClickListener);
            return;
        }
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        final Photo photo = photos.get(showCamera ? position - 1 : position);
        Picasso.with(context)
                .load(new File(photo.getPath()))
                .resize(240, 240)
                .centerCrop()
                .placeholder(R.mipmap.zhanweifu_xiangce)
                .error(R.mipmap.zhanweifu_xiangce)
                .into(photoHolder.image);
        photoHolder.check.setChecked(selectedPhotos.contains(photo));
        photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = photoHolder.getAdapterPosition();
                boolean checked = selectedPhotos.contains(photo);
                boolean enable = onItemCheckListener == null
                        || onItemCheckListener.onItemCheck(pos, photo, checked, selectedPhotos.size());
                if (enable) {
                    if (selectedPhotos.contains(photo)) {
                        selectedPhotos.remove(photo);
                    } else {
                        selectedPhotos.add(photo);
                    }
                    notifyItemChanged(pos);
                }
            }
        });
    }

    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CheckBox check;

        PhotoViewHolder(View itemView, ImageView image, CheckBox check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }
}
