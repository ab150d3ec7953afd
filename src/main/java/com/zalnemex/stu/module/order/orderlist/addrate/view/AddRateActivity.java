/*
 * Screen where the user rates a finished order with delivery stars, quality stars, a good or
 * negative mark per item, and free text. onCreate binds the views and attaches the presenter. It
 * then reads the order id, seller id, seller logo, seller name and one of two goods lists from the
 * launching intent, and converts the goods into GoodsBean rows for DishAdapter. The adapter
 * reports each item's mark back through onItemChecked, which updates goodIds and negativeIds.
 * submitRating joins those ids into comma strings and sends them only once both star scores are
 * non-zero. The presenter answers through the AddRateView methods, and a successful submission
 * returns a result to the caller and closes the screen.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.util.XCRoundImageView;
import com.zalnemex.stu.R;
import com.zalnemex.stu.base.MyCheckChangeListener;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;
import com.zalnemex.stu.module.order.orderlist.addrate.GoodsBean;
import com.zalnemex.stu.module.order.orderlist.addrate.adapter.DishAdapter;
import com.zalnemex.stu.module.order.orderlist.addrate.presenter.AddRatePresenter;
import com.zalnemex.stu.module.order.orderlist.addrate.presenter.AddRatePresenterImpl;
import com.zalnemex.stu.module.order.orderlist.main.bean.OrderListBean;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.CircleImageTransformation;
import com.zalnemex.stu.ui.views.DividerItemDecoration;
import com.zalnemex.stu.ui.views.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加评价
 */
public class AddRateActivity extends BaseActivity
        implements MyCheckChangeListener.Callback, AddRateView {

    /**
     * These fields are package-private so the view injector can assign them during
     * ButterKnife.inject.
     */
    MyRecycleView dishRecycleView;

    XCRoundImageView icon;
    TextView sellerName;

    RatingBar deliveryRating;
    RatingBar qualityRating;


    private EditText description;

    /**
     * Each of these stays 0 when the matching intent extra is absent or no stars have been chosen.
     */
    private int orderId = 0;
    private int sellerId = 0;
    /**
     * Score sent to the server, equal to the star count times ten; 0 means "not rated yet" and
     * blocks submitRating.
     */
    private int deliveryScore = 0;
    private int qualityScore = 0;
    // 评价提交所需字段
    private List<String> goodIds = new ArrayList<>();
    /**
     * Goods ids as strings, split by the user's mark; submitRating joins each list into one
     * comma-separated value.
     */
    private List<String> negativeIds = new ArrayList<>();
    // 商品列表
    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * Created and attached in onCreate; submitRating relies on it being set.
     */
    private AddRatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rate);
        // Must follow setContentView, because the injector finds the views in the layout that call
        // inflates.
        ButterKnife.inject(this);

        String title = getString(R.string.add_rate_title);
        new BaseFragmentActivity.ActionBarBuilder().setRightIcon(0)
                .setTitle(TextUtils.isEmpty(title) ? R.string.app_name : 0).setTitle(title).build();
        // The presenter is attached to this view before any request can be made, so its callbacks
        // have a target.
        presenter = new AddRatePresenterImpl(mContext);
        presenter.attachView(this);

        dishRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        dishRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1));

        deliveryRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // The cast binds before the multiplication, so the fraction is dropped first: 3.5
                // stars gives 3 and then 30.
                deliveryScore = (int) ratingCount * 10;
            }
        });//配送
        qualityRating.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                qualityScore = (int) ratingCount * 10;
            }
        });//质量

        // The activity is passed as the check-change callback, so item marks arrive in
        // onItemChecked; the adapter shows no rows until setGoods runs at the end of onCreate.
        final DishAdapter adapter = new DishAdapter(mContext, this);
        dishRecycleView.setAdapter(adapter);
        // The description box is not bound by the injector, so it is looked up directly here.
        description = (EditText) findViewById(R.id.et_description);
        description.setHint(R.string.appraise_hint);

        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        sellerId = getIntent().getIntExtra("seller_id", 0);

        String logo = getIntent().getStringExtra("logo");
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(logo)) {
            icon.setTag(logo);
            if (icon.getTag() == logo) {
                // Loads the logo URL stored in the tag into the round icon with a circular
                // transform, showing the placeholder while loading and if loading fails.
                Picasso.with(mContext).load((String) icon.getTag())
                        .transform(new CircleImageTransformation())
                        .placeholder(R.mipmap.zhanweifu_xiangce)
                        .error(R.mipmap.zhanweifu_xiangce)
                        .into(icon);
            }
        } else {
            // With no logo the placeholder is shown directly and no request is made.
            icon.setImageResource(R.mipmap.zhanweifu_xiangce);
        }
        sellerName.setText(name == null ? "" : name);

        // 商品列表
        ArrayList<OrderListBean.BodyBean.ListBean.GoodsListBean> goodsLists =
                getIntent().getParcelableArrayListExtra("good_list");
        ArrayList<OrderDetailBean.BodyBean.GoodsListBean> goodsDetailLists =
                getIntent().getParcelableArrayListExtra("good_list_detail");
        // The order-list extra takes precedence over the order-detail extra. Both are mapped to id
        // plus name. If neither extra is present, goodsList stays empty and no goods rows appear.
        if (goodsLists != null){
            for (int i = 0; i < goodsLists.size(); i++){
                GoodsBean bean = new GoodsBean();
                int id = goodsLists.get(i).getId();
                String goodName = goodsLists.get(i).getGoodsName();
                bean.setGoodsId(id);
                bean.setGoodsName(goodName);
                goodsList.add(bean);
            }
        } else if (goodsDetailLists != null){
            for (int i = 0; i < goodsDetailLists.size(); i++){
                GoodsBean bean = new GoodsBean();
                int id = goodsDetailLists.get(i).getId();
                String goodName = goodsDetailLists.get(i).getName();
                bean.setGoodsId(id);
                bean.setGoodsName(goodName);
                goodsList.add(bean);
            }
        }
        // Positions reported back to onItemChecked index into goodsList, so the adapter's rows
        // must stay in this list's order.
        adapter.setGoods(goodsList);
    }

    public void submitRating() {
        // List.toString gives "[12, 34]"; the substring strips the brackets and replaceAll strips
        // the spaces, leaving "12,34". An empty list yields "".
        String sNegative = negativeIds.size() == 0 ? "" : negativeIds.toString()
                .substring(1, negativeIds.toString().length() - 1).replaceAll(" ", "");
        String sGood = goodIds.size() == 0 ? "" : goodIds.toString()
                .substring(1, goodIds.toString().length() - 1).replaceAll(" ", "");
        String sDesc = description.getText().toString().trim();
        // Delivery is checked before quality, so when both are unrated only the delivery prompt is
        // shown.
        if (deliveryScore == 0){
            showMsg(getString(R.string.delivery_tv));
        } else if (qualityScore == 0){
            showMsg(getString(R.string.queality_tv));
        } else {
            // The outcome comes back asynchronously through onSubmitSuccess or showError.
            presenter.addRate(orderId, sellerId, deliveryScore, qualityScore,
                    sGood, sNegative, sDesc);
        }
    }

    @Override
    public void setEmptyView(String content) {
        // The message content is ignored; only the loading indicator is hidden.
        hideLoading();
    }

    @Override
    public void setLoading() {
        showLoading();
    }

    @Override
    public void requestError(String msg) {
        // Unlike showError, this hides the loading indicator without showing msg to the user.
        hideLoading();
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("is_cmnt", 1);
        // The caller receives result code 745 with is_cmnt set to 1, telling it the order now has
        // a rating.
        setResult(745, intent);
        finish();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showMsg(msg);
    }

    @Override
    public void onItemChecked(View view, int position, boolean isCheck) {
        // The id of the control that changed tells a good mark from a negative one.
        switch (view.getId()) {
            case R.id.good_reputation://好评
                // Only a checked state acts; marking an item good moves its id out of negativeIds
                // and into goodIds, and the negative case below does the reverse.
                if (isCheck) {
                    goodIds.add(String.valueOf(goodsList.get(position).getGoodsId()));
                    negativeIds.remove(String.valueOf(goodsList.get(position).getGoodsId()));
                }
                break;

            case R.id.negative_comment://差评
                if (isCheck) {
                    negativeIds.add(String.valueOf(goodsList.get(position).getGoodsId()));
                    goodIds.remove(String.valueOf(goodsList.get(position).getGoodsId()));
                }
                break;
        }
    }
}
