/*
 * Callback reporting a selected row's view, its position and a typed item.
 */
package com.zalnemex.stu.module.order.index.ui.inter;

import android.view.View;

public interface RecyclerViewItemSelectListener<T> {
    public void onItemSelected(View view,int position,T t);
}
