package com.zalnemex.stu.module.order.dishes.listener;

/**
 * Interface of shopping cart data changing listener
 */

public interface OnShoppingCartDateUpdateListener {

    /**
     * Carries no arguments, so a listener must read the cart data again itself.
     */
    void onCartDataUpdated();
}
