/*
 * Row callback carrying the view, the position, a typed menu ID and an isOpenGoods flag.
 */
package com.zalnemex.stu.module.order.index.ui.inter;

import android.view.View;

public interface RecyclerViewItemListener<T> {

    public void onItemEvent(View view, int position, T menuId, boolean isOpenGoods);
}
