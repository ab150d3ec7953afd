/*
 * Hosts the pending-pickup fragment under a title bar with links to search and pickup history.
 * onCreate adds the fragment once and, after recreation, fetches the instance the fragment manager
 * restored. Every result delivered to onActivityResult is passed to each registered
 * OrderChangedListener before the base class handles it.
 */
package com.zalnemex.express.ui.receive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnemex.express.ui.SearchActivityNew;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收快递主页面
 *
 */
public class ReceiveExpressActivityNewJib extends BaseActivity implements View.OnClickListener {
    private UnTakeFragment untakeFragment;
    private FragmentTransaction fragmentTransaction;


    /**
     * Kept for the activity's lifetime. addOrderChangedListener appends, so a listener added twice
     * is called twice per result.
     */
    private List<OrderChangedListener> orderChangedListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_receive_express_new);
        LinearLayout search = (LinearLayout) findViewById(R.id.ll_express_search);
        search.setOnClickListener(this);

        // Adding the fragment only on a fresh start avoids a second copy, because the fragment
        // manager restores the first one after recreation.
        if (savedInstanceState == null) {
            untakeFragment = new UnTakeFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_not_take_express, untakeFragment);
            fragmentTransaction.commit();
        } else {
            untakeFragment = (UnTakeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_not_take_express);
        }

        initActionBar();

    }

    /**
     * Uses the APP_NAME extra as the title. When the extra is null or empty the builder gets the
     * my_express string resource, otherwise 0 as the resource, and in both cases it also gets the
     * raw extra text.
     */
    private void initActionBar() {
        String title = null;
        if (getIntent() != null) {
            title = getIntent().getStringExtra("APP_NAME");
        }
        View headerLayout = new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn)
                .setBackViewId(R.id.iv_sound_back).setActivity(this)
                .setTitleViewId(R.id.tv_sound_bar_title)
                .setTitle(TextUtils.isEmpty(title) ? R.string.my_express : 0)
                .setTitle(title)
                .build();
        TextView tv_send = (TextView) headerLayout.findViewById(R.id.tv_send);
        final ImageView iv_back = (ImageView) headerLayout.findViewById(R.id.iv_sound_back);
        // The right-hand text button is relabelled as the pickup-history link.
        tv_send.setText("取件历史");
        tv_send.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logDebug("requestCode "+requestCode+",resultCode "+resultCode);
        // Listeners run in registration order and before super, with the request and result codes
        // passed unchanged.
        for (OrderChangedListener listener : orderChangedListeners) {
            listener.onOrderChanged(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addOrderChangedListener(OrderChangedListener listener) {
        this.orderChangedListeners.add(listener);
    }

    public interface OrderChangedListener {
        void onOrderChanged(int requestCode, int resultCode, Intent data);
    }


    @Override
    public void onClick(View v) {
        // Routes the search bar to the search screen, the back arrow to finish and the title
        // button to the received history screen.
        switch (v.getId()) {
            case R.id.ll_express_search:
                startActivity(new Intent(ReceiveExpressActivityNewJib.this, SearchActivityNew.class));
                break;
            case R.id.iv_sound_back:
                finish();
                break;
            case R.id.tv_send:
                startActivity(new Intent(ReceiveExpressActivityNewJib.this, ReceivedHistoryActicity.class));
                break;
        }
    }
}
