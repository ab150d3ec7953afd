package com.zalnemex.stu.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserModifyBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.callback.IUserModify;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.ValidUtils;

public class ModifyPasswordActivity extends BaseActivity implements IUserModify{
	EditText originalEt;
	EditText newPasswordEt;
	EditText verifyPasswordEt;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		ButterKnife.inject(this);
		setupActionBar();
	}


	private void setupActionBar() {
		new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.modify_password).setBackVisibility(0).build();
	}

	@Override
	public void onBackPressed() {
		ModifyPasswordActivity.this.setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	public void submitPasswordChange(){
		String oldPassword = originalEt.getText().toString();

		if(TextUtils.isEmpty(oldPassword)){
			showMsg(R.string.input_original_password);
			originalEt.requestFocus();
			return;
		}
		String newPassword = newPasswordEt.getText().toString();

		if(TextUtils.isEmpty(newPassword)){
			showMsg(getString(R.string.input_new_password));
			newPasswordEt.requestFocus();
			return;
		}

		if (TextUtils.equals(oldPassword, newPassword)) {
			showMsg(getString(R.string.origin_new_pwd_not_same));
			verifyPasswordEt.requestFocus();
			return;
		}

		if (!ValidUtils.isValidPassword(newPassword)) {
			showMsg(getString(R.string.error_invalid_password));
			newPasswordEt.requestFocus();
			return;
		}

		String verifyPassword = verifyPasswordEt.getText().toString();

		if (!TextUtils.equals(newPassword,verifyPassword)){
			showMsg(getString(R.string.new_pwd_not_same));
			verifyPasswordEt.requestFocus();
			return;
		}
		try {
			UserManager.getInstance().modifyPassword(getApplicationContext(), oldPassword, newPassword, this);
		} catch (Exception e) {
			LogUtils.logException(e);
			showMsg(getString(R.string.error_params));
		}

	}

	@Override
	public void onModifySuccess(UserModifyBean result) {
		showMsg(R.string.modify_success);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onModifyFailed(String msg) {
		showMsg(msg);
	}
}
