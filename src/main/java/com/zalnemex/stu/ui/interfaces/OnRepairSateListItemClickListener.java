package com.zalnemex.stu.ui.interfaces;

/**
 * Item 点击事件接口
 */
public interface OnRepairSateListItemClickListener {
    /**
     * 列表项点击
     */
    void onStateItemClick(int type1, int type2);

    /**
     * 列表项动作
     */
    void onStateItemAction(int type1, int type2);

    /**
     * 列表项选中状态
     */
    void onStateItemChecked(int type1, int type2, boolean isChecked);

    /**
     * 列表项文字点击
     */
    void onStateTextClick(String hint);
}
