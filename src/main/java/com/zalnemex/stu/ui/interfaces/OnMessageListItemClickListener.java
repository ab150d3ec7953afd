package com.zalnemex.stu.ui.interfaces;

/**
 * Item 点击事件接口
 */
public interface OnMessageListItemClickListener {
    /**
     * 列表项点击
     */
    public void onItemClick(int groupIndex, int position);

    /**
     * 列表项动作
     */
    void onItemAction(int groupIndex, int position, int actionId, boolean checked);

}
