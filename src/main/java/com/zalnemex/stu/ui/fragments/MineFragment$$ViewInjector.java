/*
 * Binds the profile screen's views into a MineFragment and routes taps on the username, address
 * item, feedback item, more item and action bar to its handlers. Each view is looked up as a
 * required view, so a layout missing any of these IDs fails during inject. Four views are also
 * kept as fields, while the feedback, more and action bar views only receive listeners. reset
 * nulls those four fields, after which the fragment's null checks skip any redraw.
 */
package com.zalnemex.stu.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_mine_avatar_iv, "field 'avatarIV'");
        target.avatarIV = finder.castView(view, R.id.home_mine_avatar_iv, "field 'avatarIV'");
        // The username tap calls onUsernameClick, which asks for login. Clicks are ignored while
        // logged in, because refreshUserInfo makes the view unclickable.
        view = finder.findRequiredView(source, R.id.home_mine_username_tv, "field 'usernameTV' and method 'onClickUsername'");
        target.usernameTV = finder.castView(view, R.id.home_mine_username_tv, "field 'usernameTV'");
        // Each listener here is a DebouncingOnClickListener, which ignores a tap that arrives
        // before the previous one has been handled, so a double tap does not start an activity
        // twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onUsernameClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.home_mine_account_manager_btn, "field 'accountManagerBtn'");
        target.accountManagerBtn = finder.castView(view, R.id.home_mine_account_manager_btn, "field 'accountManagerBtn'");
        // The address item opens the address screen through onAddressClick, which only proceeds
        // after requireLogin returns true.
        view = finder.findRequiredView(source, R.id.mine_item_address, "field 'mineItemAddress' and method 'clickAddressManager'");
        target.addressItem = finder.castView(view, R.id.mine_item_address, "field 'mineItemAddress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onAddressClick();
                    }
                });
        // The feedback and more items are looked up only to attach listeners, so no field holds
        // them.
        view = finder.findRequiredView(source, R.id.mine_item_feedback, "method 'clickFeedback'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onFeedbackClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.mine_item_more, "method 'clickMore'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onMoreClick();
                    }
                });
        // A tap anywhere on the action bar opens the account manager screen; no listener is set
        // here on accountManagerBtn itself, whose visibility the fragment toggles.
        view = finder.findRequiredView(source, R.id.home_mine_actionbar, "method 'onClickActionbar'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onAccountManagerClick();
                    }
                });
    }

    /**
     * Only the four field references are cleared; the listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.avatarIV = null;
        target.usernameTV = null;
        target.accountManagerBtn = null;
        target.addressItem = null;
    }
}
