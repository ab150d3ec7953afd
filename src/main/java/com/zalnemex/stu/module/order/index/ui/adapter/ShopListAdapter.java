/*
 * Shows the shop list as RecyclerView rows and reports taps to a RecyclerViewItemListener. The
 * adapter owns its list: it starts empty, and replaceShops or appendShops copy the caller's items
 * into it. onBindViewHolder derives each row from its ShopItemBean: the rest badge from seller
 * hours and seller status, the logo through Picasso, the two formatted fees and the star rating.
 * It also works out a canBuy flag, which the row's click handler passes on.
 */
package com.zalnemex.stu.module.order.index.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemListener;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * 商家列表适配器，数据结构见 {@link ShopItemBean}
   */
  private List<ShopItemBean> shops;           //每一个商家所对应的信息的类的集合
  private Context context;
  private RecyclerViewItemListener listener;    //商家点击监听

  /**
   * The shops argument is not stored. The adapter's own list begins empty and fills only through
   * replaceShops or appendShops.
   */
  public ShopListAdapter(Context context, List<ShopItemBean> shops) {
    this.context = context;
    this.shops = new ArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View foodItemLayout = LayoutInflater.from(context).inflate(R.layout.item_merchant_info, parent, false);
    AbViewUtil.adaptViewTree((ViewGroup) foodItemLayout);
    return new VH(foodItemLayout);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Any early return in this method leaves a recycled row showing the previous merchant's views
    // and click handler.
    if (position < 0) {
      return;
    } //如果当前的position的索引值小于零，返回

    if (!(holder instanceof VH) || shops == null) {
      return;
    } //若holder不是此对象实例或shops为空，返回

    final ShopItemBean shopInfoBean = shops.get(position);    //获取当前位置的商家信息
    VH shopViewHolder = (VH) holder;

    if (shopInfoBean == null) {
      return;
    } //若为空，返回
    boolean canBuy = TimeUtils.isInSellerHours(shopInfoBean.sellerHours);    //是否在营业时间

    shopViewHolder.tvMerchantName.setText(shopInfoBean.name);
    //商家营业状态
    if (canBuy) {
      shopViewHolder.merchantOperatingStatus.setVisibility(View.GONE);  //设置此商家标识不可见

    } else {
      shopViewHolder.merchantOperatingStatus.setVisibility(View.VISIBLE);  //设置此商家标识可见
      shopViewHolder.merchantOperatingStatus.setImageResource(R.mipmap.title_shops_rest);
    }

    //商家状态为2时显示休息
    if (shopInfoBean.sellerStatus == 2) {
      // Status 2 shows the rest badge and forces canBuy to false even within seller hours. Any
      // other status hides the badge only within seller hours.
      canBuy = false;
      shopViewHolder.merchantOperatingStatus.setVisibility(View.VISIBLE);  //设置此商家标识可见
      shopViewHolder.merchantOperatingStatus.setImageResource(R.mipmap.title_shops_rest);
    } else if (canBuy) {
      shopViewHolder.merchantOperatingStatus.setVisibility(View.GONE); //隐藏商家在经营状态.
    }

    // 商家图片使用
    if (!"".equals(shopInfoBean.logo)) {
      Picasso.with(context).load(shopInfoBean.logo)
          .placeholder(R.mipmap.zhanweifu_xiangce)
          .error(R.mipmap.zhanweifu_xiangce)
          .into(shopViewHolder.ivMerchant);
    } else { // 商家没图，显示占位图
      // Cancelling any pending load for this view stops a request started by an earlier bind of
      // the recycled row from overwriting the placeholder.
      Picasso.with(context).cancelRequest(shopViewHolder.ivMerchant);
      shopViewHolder.ivMerchant.setImageResource(R.mipmap.zhanweifu_xiangce);
    }
    shopViewHolder.salesVolume.setVisibility(View.GONE);  //设置此商家月售销量不可见.
    // Both fees are in cents and formatted by UnitUtil. The start-delivery text is filled with
    // minFee and the delivery-fee text with deliveryFee, so each value crosses over from its
    // variable's name. String.replace swaps every "?" in a template, not only the first.
    String deliverPriceValue = UnitUtil.formatCentsValue(shopInfoBean.deliveryFee);
    String distributionPriceValue = UnitUtil.formatCentsValue(shopInfoBean.minFee);
    shopViewHolder.deliverPrice.setText(context.getString(R.string.start_delivery_price)
        .replace("?", distributionPriceValue));
    shopViewHolder.distributionPrice.setText(context.getString(R.string.delivery_price)
        .replace("?", deliverPriceValue));
    // canBuy is reassigned above, and the anonymous listener can only capture effectively final
    // locals, so a final copy is needed.
    final boolean finalCanBuy = canBuy;
    shopViewHolder.llViewHolder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {    //点击商家时回调
        // listener is used without a null check, so setListener must be called before any row is
        // tapped. The position, item and flag passed are those from this bind.
        listener.onItemEvent(v, position, shopInfoBean, finalCanBuy);
      }
    });
    //在商家列表中给商家添加点评值.
    shopViewHolder.ratingRb.setClickable(false); //设置已不可编辑.
    if (null != shopInfoBean.cmntInfo) {    //有点评信息时设置星级.
      // The score is divided by 10 to give stars, e.g. 45 gives 4.5. Without cmntInfo, the stars
      // are set to zero.
      String str = String.valueOf(shopInfoBean.cmntInfo.integrateScore / 10.0); //首先得到此商家的综合评价.
      if (!String.valueOf(str).equals("0")) { //转化为String判断不等于0的时候.
        shopViewHolder.ratingRb.setStar(Float.valueOf(String.valueOf(str)));
      } else { //等于的时候直接设定此商家的点评评价为零.
        shopViewHolder.ratingRb.setStar(0);
      }
    } else {
      shopViewHolder.ratingRb.setStar(0);
    }
  }

  @Override
  public int getItemCount() {
    if (shops == null) {
      return 0;
    } else {
      return shops.size();
    }
  }

  /**
   * Neither list method notifies the RecyclerView, so callers must call a notify method afterwards
   * for the rows to change. A null argument makes addAll throw after the old items have already
   * been cleared.
   */
  public void replaceShops(List<ShopItemBean> shops) {
    //清空原有商家后加入新的商家列表.
    if (this.shops == null) {
      this.shops = new ArrayList<>();
    } else {
      this.shops.clear();
    }
    this.shops.addAll(shops);
  }

  /**
   * Adds the new items after the existing ones, so earlier positions keep their items.
   */
  public void appendShops(List<ShopItemBean> shops) {
    if (this.shops == null) {
      this.shops = new ArrayList<>();
    }
    this.shops.addAll(shops);
  }

  public void setListener(RecyclerViewItemListener listener) {
    this.listener = listener;
  }

  static class VH extends RecyclerView.ViewHolder {
    LinearLayout llViewHolder;
    ImageView ivMerchant;
    TextView tvMerchantName;
    RatingBar ratingRb;
    TextView salesVolume;
    TextView deliverPrice;
    TextView distributionPrice;
    ImageView merchantOperatingStatus; //商家的营业状态图.

    VH(final View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }


}
