/*
 * Entry screen offering login, registration, guest entry or close, with its title read from the
 * "Passport" preferences. The launching Intent's "type" decides which of the close and guest
 * buttons shows. Together with "flag" and "id", it also decides where to go after login or
 * register succeeds. onActivityResult then finishes this screen and opens HomeActivity, or a
 * detail screen for the stored id. onCreate also asks for the phone-state permission through
 * MainActivityPermissionsDispatcher, which receives the result.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.express.ui.receive.ReceiveExpressDetailActivity;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

public class MainActivity extends BaseActivity {

    /**
     * Read once in onCreate. onActivityResult decides where to go from them.
     */
    private int jumpType;//跳转类型
    private int targetId;//跳转目标的id
    private int jumpFlag;

    View btnBox;

    TextView guestBtn;
    TextView mainTitle;
    View mainCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//savedInstanceState 储存着Activity上个状态的实例
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);//开始绑定变量
        //主界面标题 先调用SP 获取key并显示到mainTitle
        String title = SP.get(this, "Passport",
                SP.UserXml.CAMPUS_NAME.key,
                SP.UserXml.CAMPUS_NAME.defaultValue);//设置名字
        mainTitle.setText(title);
        //通过type 判断是哪种
        Intent intent = getIntent();
        // A missing "type" defaults to 0x386, the case that opens HomeActivity after a successful
        // login.
        jumpType = intent.getIntExtra("type", 0x386);
        targetId = intent.getIntExtra("id", 0);
        jumpFlag = intent.getIntExtra("flag", 0);
        // Both known types show the guest button and hide close. Any other value, for example 5,
        // shows close and hides guest.
        switch (jumpType) {
            case 0x121://289
                mainCloseBtn.setVisibility(View.GONE);
                guestBtn.setVisibility(View.VISIBLE);
                break;
            case 0x386://902 直接进入
                mainCloseBtn.setVisibility(View.GONE);
                guestBtn.setVisibility(View.VISIBLE);
                break;
            default:
                //关闭按钮显示 游客登录隐藏
                mainCloseBtn.setVisibility(View.VISIBLE);
                guestBtn.setVisibility(View.GONE);
                break;
        }


        // Runs on every creation. The granted callback is empty, so only a denial has a visible
        // effect.
        MainActivityPermissionsDispatcher.checkPhoneStatePermission(this);
    }
    //“登录”场景
    void goToLogin() {
        // Request codes 256 and 257 are not checked on return; only resultCode decides what
        // happens.
        startActivityForResult(new Intent(this, LoginActivity.class), 256);
    }
    //“注册”点击场景
    void goToRegister() {
        startActivityForResult(new Intent(this, RegisterActivity.class), 257);
    }
    //游客登录前往
    void goToHome() {
        // Calling finish first still lets HomeActivity start, because finish only schedules this
        // activity to end.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }
    //点击关闭按钮时
    void closeActivity() {
        finish();//结束当前Activity
    }

    /**
     * 回调函数 接收其他Activity的返回参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //LogUtils.logInfo 打印出requestCode（Activity发出的）
        LogUtils.logInfo("requestCode = " + requestCode + "; resultCode = " + resultCode + "; data = " + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts. LoginActivity's back press sends RESULT_CANCELED and leaves this
        // screen open.
        switch (resultCode) {
            case RESULT_OK: //如果返回的resultCode中的内容是RESULT_OK 登录\注册成功
                finish();
                if (jumpType == 0x386) {
                    startActivity(new Intent(this, HomeActivity.class));
                }
                // With type 0x121 and a zero or unknown flag, the screen just closes without
                // opening anything.
                if (jumpType == 0x121 && jumpFlag != 0) {
                    switch (jumpFlag) {
                        case 0xac:/* 公告 */
                            Intent intent1 = new Intent(this, AnnounceDetailActivity.class);
                            // The announcement and express screens take the id as "ORDER_ID",
                            // while the repair screen takes "repair_id".
                            intent1.putExtra("ORDER_ID", targetId);//传入跳转的id
                            startActivity(intent1);
                            break;
                        case 0x247:/* 维修 */
                            Intent intent2 = new Intent(this, RepairFinishDetailActivity.class);
                            intent2.putExtra("repair_id", targetId);
                            startActivity(intent2);
                            break;
                        case 0x2f4:
                            //快递
                            Intent intent = new Intent(this, ReceiveExpressDetailActivity.class);
                            intent.putExtra("ORDER_ID", targetId);
                            startActivity(intent);
                            break;
                    }
                }
                break;

            default:
                break;
        }
    }

    //回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called. Every result goes to the dispatcher, which ignores codes other than
        // 6 and 7.
        MainActivityPermissionsDispatcher.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected boolean isBack2Home() {
        return false;
    }

    /**
     * 读取手机状态权限已允许
     */
    void onPhonePermissionGranted() {


    }

    /**
     * Shown for any phone-state denial, including the target-SDK-below-23 case where the
     * permission is still missing.
     */
    void onPhonePermissionDenied() {
        showMsg("您取消了授权");
    }

    //相机权限已允许
    void onCameraPermissionGranted() {


    }

}
