package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.AppListBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.utils.SP;

import java.util.List;

/**
 * 首页服务应用的Adapter: a grid cell per app (logo, name, a red count of unread pushes for it).
 * On the home page at most 8 cells are shown, the last being "更多", which goes to onAdapterClick.
 * The full list (isHome false) shows every app and no "更多".
 */
public class HomeAppListAdapter extends HomeListBaseAdapter {

    private static final int HOME_MAX = 8;

    private Context context;
    private boolean isHome;
    private List<AppListBean> appList;

    public HomeAppListAdapter(Context context, boolean isHome) {
        this.context = context;
        this.isHome = isHome;
        showTitle = false;
    }

    public void setAppList(List<AppListBean> appList) {
        this.appList = appList;
    }

    /**
     * Redraws the counts after the caller removed the read pushes from the "Push" store.
     */
    public void clearBadge() {
        notifyDataSetChanged();
    }

    private boolean hasMoreCell() {
        return isHome && appList != null;
    }

    @Override
    int getDataCount() {
        if (appList == null) {
            return 0;
        }
        return hasMoreCell() ? Math.min(appList.size(), HOME_MAX - 1) + 1 : appList.size();
    }

    @Override
    View inflateItemView(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, 20, 0, 20);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout iconBox = new FrameLayout(parent.getContext());
        ImageView icon = new ImageView(parent.getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconBox.addView(icon, new FrameLayout.LayoutParams(96, 96));
        TextView badge = new TextView(parent.getContext());
        badge.setTextColor(0xFFFFFFFF);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundResource(R.drawable.point_red_cart);
        iconBox.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        cell.addView(iconBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setTag(new View[]{icon, badge, name});
        return cell;
    }

    @Override
    RecyclerView.ViewHolder createItemView(View view) {
        return new AppView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppView item = (AppView) holder;
        if (hasMoreCell() && position == getDataCount() - 1) {
            item.icon.setImageResource(R.mipmap.iv_app_default);
            item.name.setText(R.string.more);
            item.badge.setVisibility(View.GONE);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdapterClick();
                    }
                }
            });
            return;
        }
        final AppListBean app = appList.get(position);
        item.name.setText(app.name);
        item.icon.setImageResource(R.mipmap.iv_app_default);
        PicassoHelper.loadDefaultImage(context, app.logoUrl, item.icon);
        int count = getBadgeCount(app);
        item.badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        item.badge.setText(count > 99 ? "99+" : String.valueOf(count));
        final AppView clicked = item;
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(clicked, app, position);
                }
            }
        });
    }

    /**
     * Unread pushes for the app, under the keys the app's screen clears when opened.
     */
    private int getBadgeCount(AppListBean app) {
        if (app.appUri == null) {
            return 0;
        }
        switch (app.appUri) {
            case "2000":
                return push(SP.PushXml.REPAIR_UNFINISHED) + push(SP.PushXml.REPAIR_COMMENT) + push(SP.PushXml.REPAIR_FINISHED);
            case "4000":
                return push(SP.PushXml.SUPERVISE);
            case "5000":
                return push(SP.PushXml.ANNOUNCE);
            case "6000":
                return push(SP.PushXml.EXPRESS)
                        + context.getSharedPreferences("express", Context.MODE_PRIVATE).getInt("count", 0);
            case "7000":
                return push(SP.PushXml.ORDER_DETAIL);
            case "8000":
                return push(new SP.KEY<>("push_entrepreneurship" + app.id, 0));
            default:
                return 0;
        }
    }

    private int push(SP.KEY<Integer> key) {
        return SP.get(context, "Push", key.key, key.defaultValue);
    }

    class AppView extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView badge;
        TextView name;

        AppView(View itemView) {
            super(itemView);
            View[] views = (View[]) itemView.getTag();
            icon = (ImageView) views[0];
            badge = (TextView) views[1];
            name = (TextView) views[2];
        }
    }
}
