package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;

/**
 * 更多界面
 */
public class MoreActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more);
        ButterKnife.inject(this);

		// actionbar
		new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.more).setBackVisibility(0).build();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.more_common_problems:// 常见问题
			intent = new Intent();
			intent.putExtra("url", "http://api.campus-app.example/corbie/hummer/uapp/intro/problem_list");
			intent.setClass(MoreActivity.this, MoreH5Activity.class);
			intent.putExtra("title", getString(R.string.q_and_a));
			startActivity(intent);
			break;
		case R.id.more_licence:// 用户协议
			intent = new Intent();
			intent.putExtra("url", "http://api.campus-app.example/corbie/hummer/uapp/intro/protocol");
			intent.putExtra("title", getString(R.string.licence));
			intent.setClass(MoreActivity.this, MoreH5Activity.class);
			startActivity(intent);
			break;
		}

	}

}
