/*
 * Shows the current user's name and avatar and opens the address, feedback, more and account
 * manager screens. refreshUserInfo draws the header from UserManager's state once when the view is
 * created and again on every update notification. The fragment observes UserManager from
 * onCreateView until onDestroy, so notifications can come while the bound views are null.
 * setAddressItemVisible lets other code hide the address entry while the view exists.
 */
package com.zalnemex.stu.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.activities.AccountManagerActivity;
import com.zalnemex.stu.ui.activities.AddressManagerNewActivity;
import com.zalnemex.stu.ui.activities.FeedbackActivity;
import com.zalnemex.stu.ui.activities.MoreActivity;
import com.zalnemex.stu.ui.views.CircleImageTransformation;

import java.util.Observable;
import java.util.Observer;

public class MineFragment extends BaseFragment implements Observer {

    /**
     * These fields are set by ButterKnife.inject and nulled by ButterKnife.reset, so they are
     * non-null only between onCreateView and onDestroyView.
     */
    ImageView avatarIV;
    TextView usernameTV;
    TextView accountManagerBtn;
    TextView addressItem;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_mine);
        ButterKnife.inject(this, view);
        // Binding must come first; otherwise refreshUserInfo would see null views and return
        // without drawing anything.
        refreshUserInfo();
        UserManager.getInstance().addObserver(this);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().deleteObserver(this);
    }

    /**
     * Returns early when unbound, because update can still arrive after onDestroyView. When logged
     * in, the name is not clickable. When logged out, the placeholder text is clickable, to log in,
     * and the account button is hidden.
     */
    private void refreshUserInfo() {
        if(usernameTV == null
                || avatarIV == null
                || accountManagerBtn == null) return;
        // userInfo is fetched before the login check but only read on the logged-in branch.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (UserManager.getInstance().isLoggedIn()) {
            usernameTV.setText(userInfo.name);
            usernameTV.setClickable(false);
            accountManagerBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                // Picasso loads the avatar asynchronously through CircleImageTransformation and
                // shows the default avatar both while loading and when the load fails.
                Picasso.with(attachedActivity)
                        .load(userInfo.avatar)
                        .transform(new CircleImageTransformation())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .into(avatarIV);
            } else {
                // A null or empty avatar URL skips the network load and shows the default image
                // directly.
                avatarIV.setImageResource(R.mipmap.default_avatar);
            }
        } else {
            usernameTV.setText(R.string.please_login);
            usernameTV.setClickable(true);
            avatarIV.setImageResource(R.mipmap.default_avatar);
            accountManagerBtn.setVisibility(View.GONE);
        }
    }

    void onAddressClick() {
        // The address screen opens only when requireLogin returns true, and it gets address_type 3
        // as an extra.
        if (UserManager.getInstance().requireLogin(attachedActivity)) {
            Intent intent = new Intent(attachedActivity, AddressManagerNewActivity.class);
            intent.putExtra("address_type", 3);
            startActivity(intent);
        }
    }

    void onFeedbackClick() {
        startActivity(new Intent(attachedActivity, FeedbackActivity.class));
    }

    void onMoreClick() {
        startActivity(new Intent(attachedActivity, MoreActivity.class));
    }

    @Override
    public CharSequence getAppName() {
        return MyApplication.getInstance().getString(R.string.mine);
    }

    public void onAccountManagerClick(){
        startActivity(new Intent(attachedActivity, AccountManagerActivity.class));
    }

    public void onUsernameClick() {
        // Unlike onAddressClick, the boolean from requireLogin is ignored, since nothing follows
        // the call.
        UserManager.getInstance().requireLogin(attachedActivity);
    }

    @Override public void update(Observable observable, Object data) {
        refreshUserInfo();
    }

    public void setAddressItemVisible(boolean visible) {
        // Before onCreateView or after onDestroyView addressItem is null, so the call does nothing
        // and the requested visibility is not kept for a later view.
        if (addressItem != null) {
            addressItem.setVisibility(visible? View.VISIBLE: View.GONE);
        }
    }
}
