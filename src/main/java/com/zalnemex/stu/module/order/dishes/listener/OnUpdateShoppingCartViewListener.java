package com.zalnemex.stu.module.order.dishes.listener;

/**
 * Interface of shopping cart view updating listener
 */

public interface  OnUpdateShoppingCartViewListener {

    /**
     * index is the position of the added item in the cart list.
     */
    void onItemAdded(int index);

    /**
     * index is the position the removed item held.
     */
    void onItemRemoved(int index);
    
    /**
     * Signals that every item is gone, with no index.
     */
    void onCartCleared();
}
