/*
 * Shows a shop's announcement screen: notice text, shop name and logo, taken from a ShopItemBean
 * passed in the intent extra "seller_info". onCreate inflates the layout, binds the views with
 * ButterKnife, sets up the action bar, then fills the views. Binding has to come before filling,
 * because the view fields are only assigned by injection.
 */
package com.zalnemex.stu.module.order.dishes.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;

/**
 * 公告 页面
 */
public class DishesAnnounceActivity extends BaseActivity {

    TextView noticeText;
    ImageView shopLogo;
    TextView shopNameText;

    private ShopItemBean shopItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dishes_announce);
        ButterKnife.inject(this);

        initActionBar();

        // The extra is read without a null check, so any caller that starts this screen must
        // supply "seller_info".
        shopItem = getIntent().getParcelableExtra("seller_info");

        // An empty or null notice shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(shopItem.notice)) {
            noticeText.setText("暂无公告");
        } else {
            noticeText.setText(shopItem.notice);
        }
        shopNameText.setText(shopItem.name);

        // With no logo URL the load is skipped and the image view keeps its layout default.
        // Otherwise the placeholder image is shown while loading and again if the load fails.
        if (!TextUtils.isEmpty(shopItem.logo)) {
            Picasso.with(mContext).load(shopItem.logo)
                    .placeholder(R.mipmap.zhanweifu_xiangce)
                    .error(R.mipmap.zhanweifu_xiangce)
                    .into(shopLogo);
        }
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        String app_name = null;
        if (getIntent() != null) {
            app_name = getIntent().getStringExtra("APP_NAME");
        }
        // Without an APP_NAME extra the title resource is the announcement string. With one, the
        // resource id passed is 0 and the app name string is passed as well.
        int title = TextUtils.isEmpty(app_name) ? R.string.dishes_announce : 0;
        new BaseFragmentActivity.ActionBarBuilder().setBackIcon(0).setTitle(title).setTitle(app_name).build();
    }
}
