/*
 * Callback reporting a tapped RecyclerView row's view and adapter position.
 */
package com.zalnemex.stu.module.order.index.ui.inter;

import android.view.View;

public interface RecyclerViewItemClicklistener {

    /**
     * recycleView 条目点击方法
     */
    void onItemClick(View view, int position);
}
