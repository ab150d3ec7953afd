/*
 * Feeds a grid with one image per URL string; SSPAdapter uses it for a post's photos. getView
 * inflates item_photo_show only when no recycled view is offered. It keeps the ViewHolder in the
 * view's tag and loads the URL for that position into the holder's ImageView through
 * PicassoHelper.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.MessageDetailBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

/**
 * 图片展示的Adapter
 */
public class SSPPhotoShowAdapter extends BaseAdapter {

    private Context mContext;
    private MessageDetailBean messageDetailBean;
    private List<String> photoUriList;//图片列表

    /**
     * 构造函数，用于传入数据
     *
     * @param mContext      上下文
     * @param photoUriList 图片列表
     */
    public SSPPhotoShowAdapter(Context mContext, List<String> photoUriList) {
        this.mContext = mContext;
        this.photoUriList = photoUriList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid has no positions to ask for, and getItem, which
        // does not check for null, gets none.
        return photoUriList == null ? 0 : photoUriList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoUriList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay with an image when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //若缓存的convertView为空，则加载布局
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_photo_show, null);//加载显示图片的布局
            if (convertView instanceof ViewGroup) {
                AbViewUtil.adaptViewTree((ViewGroup) convertView);
            } else if (convertView instanceof View) {
                AbViewUtil.adaptView(convertView);
            }
            holder = new ViewHolder(convertView);//添加ViewHolder
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            // The tag is how a recycled convertView gives back its holder in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null or empty entries skip loading, so a recycled view keeps the image it showed before.
        if (!TextUtils.isEmpty(photoUriList.get(position))) {
            PicassoHelper.loadImage(mContext, photoUriList.get(position), holder.ivImg);
        }
        return convertView;
    }

    /**
     * 设置要显示的图片数据源
     */
    public void setData(List<String> photoUriList) {
        this.photoUriList = photoUriList;
    }

    /**
     * 静态内部类ViewHolder
     */
    static class ViewHolder {

        ImageView ivImg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
