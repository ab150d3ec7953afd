/*
 * Popup that lists campus tags in a vertical RecyclerView and can drop down from a view or sit at
 * the screen's top or bottom edge. The constructor inflates item_campus_list, binds its views
 * through ButterKnife and installs the tags adapter. It then wraps the content in an inner
 * full-width PopupWindow. Every open and dismiss call goes through that inner window, not through
 * this instance. Callers feed rows with setTagsData or setData and receive taps through the two
 * click-listener setters.
 */
package com.zalnemex.stu.module.order.index.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.index.adapter.CampusNameAdapter;
import com.zalnemex.stu.module.order.index.adapter.CampusTagsAdapter;
import com.zalnemex.stu.module.order.index.ui.bean.TagsBean;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemClicklistener;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CampusPop extends PopupWindow {

    private final View mContentView;
    private final Context mContext;
    /**
     * Inner window that actually displays mContentView; each show and dismiss method here acts on
     * it.
     */
    private PopupWindow mPopupWindow;
    RecyclerView mRecycleView;
    RelativeLayout layoutPopupwindow;
    public CampusNameAdapter mAdapter;
    private List<String> mCampusData;

    public CampusTagsAdapter tagsAdapter;
    /**
     * List the tags adapter is constructed with; setTagsData empties it before passing new data.
     */
    private List<TagsBean> tagsBeanList = new ArrayList<>();
    private int oldSelectedPosition = 0;

    public CampusPop(final Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.item_campus_list, null, false);
        AbViewUtil.adaptViewTree((ViewGroup) mContentView);
        // Must run before initRecycle and the listener setup below, since both use the fields it
        // fills.
        ButterKnife.inject(this, mContentView);
        initRecycle(context);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // Translucent black backdrop behind the list content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x70000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置监听
        mRecycleView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        // Tapping the root layout closes the window.
        layoutPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * Sets a vertical, non-reversed layout and attaches the tags adapter, creating it only on
     * first use.
     */
    private void initRecycle(Context context) {
        LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(linearLayout);
        mRecycleView.setHasFixedSize(true);
        if (tagsAdapter == null) {
            tagsAdapter = new CampusTagsAdapter(context, tagsBeanList);
        }
        mRecycleView.setAdapter(tagsAdapter);
    }

    /**
     * Null input empties the held list, and an empty result is then refilled by getmCampusData. So
     * passing null while three names are held ends with five generated entries.
     */
    public void setData(List<String> data) {
        if (data != null) {
            this.mCampusData = data;
        } else if (this.mCampusData != null) {
            this.mCampusData.clear();
        }
        if (this.mCampusData == null || this.mCampusData.size() == 0) {
            this.mCampusData = getmCampusData();
        }
        mAdapter.setData(mCampusData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the list the adapter was constructed with, then hands the new list to the adapter
     * and redraws.
     */
    public void setTagsData(List<TagsBean> data) {
        tagsBeanList.clear();
        tagsAdapter.setData(data);
        tagsAdapter.notifyDataSetChanged();
    }

    /**
     * Appends five strings numbered 0 to 4 to the current list, creating the list if null, and
     * returns that same list.
     */
    public List<String> getmCampusData() {
        if (mCampusData == null) {
            mCampusData = new ArrayList<>();
        }
        for (int i = 0; i < 5; i++) {
            mCampusData.add("我是" + i);
        }
        return mCampusData;
    }

    public void setOnItemClickListener(RecyclerViewItemClicklistener listener) {
        mAdapter.setItemClickListener(listener);
    }

    public void setTagsClickListener(RecyclerViewItemClicklistener listener) {
        tagsAdapter.setItemClickListener(listener);
    }

    /**
     * Shows directly below the anchor view with no offset.
     */
    public void openPopWindow(View v) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(v, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Anchor for edge placement: the activity's decor view when the context is an Activity, else
     * the popup's own content view.
     */
    private View getParentView() {
        if (mContext instanceof Activity) {
            return ((Activity) mContext).getWindow().getDecorView();
        }
        return mContentView;
    }

    public void openTopPopWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(getParentView(), Gravity.TOP, 0, 0);
        }
    }

    public void openBottomPopWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(getParentView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
