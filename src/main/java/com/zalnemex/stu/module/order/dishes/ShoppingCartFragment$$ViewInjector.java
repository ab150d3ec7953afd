/*
 * Binds the shopping-cart layout's views to ShoppingCartFragment fields and sends their clicks to
 * handleClick. The string passed with each id is the description ButterKnife uses in its error
 * when a required view is missing, and reset drops the references when the views go away.
 */
package com.zalnemex.stu.module.order.dishes;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class ShoppingCartFragment$$ViewInjector<T extends ShoppingCartFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rv_shopping_cart, "field 'mRvShoppingCartRecyclerView'"), R.id.rv_shopping_cart, "field 'mRvShoppingCartRecyclerView'");
        android.view.View view = (android.view.View) finder.findRequiredView(source, R.id.rl_clear_shopping_cart, "field 'mRlClearShoppingCart' and method 'click'");
        target.clearCartLayout = finder.castView(view, R.id.rl_clear_shopping_cart, "field 'mRlClearShoppingCart'");
        // The clear button and the cart container share one handler, so handleClick must branch on
        // the clicked view's id; the debouncing listener drops repeated taps that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.handleClick(clickedView);
            }
        });
        android.view.View view2 = (android.view.View) finder.findRequiredView(source, R.id.ll_shopping_cart, "field 'mLlShopping_cart' and method 'click'");
        target.shoppingCartLayout = finder.castView(view2, R.id.ll_shopping_cart, "field 'mLlShopping_cart'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.handleClick(clickedView);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulls every bound field so the fragment does not hold views after they are detached.
        target.recyclerView = null;
        target.clearCartLayout = null;
        target.shoppingCartLayout = null;
    }
}
