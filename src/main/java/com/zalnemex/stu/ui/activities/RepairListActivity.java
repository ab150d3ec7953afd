/*
 * Shows the repair order list layout with a custom action bar. Both of its controls close the
 * screen: the back icon directly, and the finished-orders label after a short toast.
 */
package com.zalnemex.stu.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;

/**
 * 报修订单列表页面
 */
public class RepairListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);

        initActionBar();

    }

    //初始化actionbar
    private void initActionBar() {
        // The action bar is built from its own layout, so its controls are looked up inside the
        // returned view, not in the activity content.
        View actionbarView = new BaseFragmentActivity.ActionBarBuilder()
                .setLayout(R.layout.item_repair_list_actionbar)
                .build();
        View backView =  actionbarView.findViewById(R.id.iv_repair_list_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回键关闭Activity
                finish();
            }
        });
        actionbarView.findViewById(R.id.tv_repair_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(RepairListActivity.this,"跳转到已完成订单页面",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
