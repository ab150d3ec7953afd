/*
 * Builds and fills one banner page for a ConvenientBanner carousel. createView inflates the page,
 * runs it through AbViewUtil and keeps the image and caption views in fields, so it has to run
 * before UpdateUI. UpdateUI then loads the banner image through PicassoHelper and sets the
 * caption.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Callback;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.BannerBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

public class LocalImageHolderView implements Holder<BannerBean> {
    private ImageView image;
    private TextView startText;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_viewpage_content, null);
        if (view instanceof ViewGroup) {
            AbViewUtil.adaptViewTree((ViewGroup) view);
        } else {
            AbViewUtil.adaptView(view);
        }
        image = (ImageView) view.findViewById(R.id.image);
        startText = (TextView) view.findViewById(R.id.start);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, BannerBean data) {
        String banner_img = data.banner_img;
        // A null or empty URL starts no load.
        if (!TextUtils.isEmpty(banner_img)) {
            PicassoHelper.loadImageWithError(context, banner_img, image, R.mipmap.banner, new Callback() {
                @Override
                public void onSuccess() {

                }

                // Failures are only logged, and success needs no action.
                @Override
                public void onError() {
                    LogUtils.logError("banner图片加载失败");
                }
            });
        }
        String title = data.title;
        // A null title clears the caption instead of passing null to the view.
        startText.setText(TextUtils.isEmpty(title) ? "" : title);

    }
}
