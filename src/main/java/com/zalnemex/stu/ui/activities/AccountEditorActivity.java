/*
 * Edits either the logged-in user's nickname or gender, chosen by the "type" extra (1 or 2), and
 * sends the change through UserManager. onCreate reads the intent and colors before showEditor,
 * which shows the matching box and fills it from the cached UserInfo. The confirm button calls
 * submit, which validates, closes without a request when nothing changed, and otherwise passes a
 * name and sex map to updateUser. Results come back through the IUserModify callbacks, and only
 * success closes the screen.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.bean.UserModifyBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.callback.IUserModify;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountEditorActivity extends BaseActivity implements IUserModify {

    View nicknameBox;
    EditText nicknameET;
    View genderBox;
    TextView maleTV;
    TextView femaleTV;
    TextView secretTV;

    private int titleResId;
    private int editorType;
    /**
     * Gender code as updateGenderColors reads it: 1 male, 2 female, 0 secret; in gender mode it
     * starts from userInfo.sex.
     */
    private int selectedGender;
    private int selectedColor;
    private int unselectedColor;

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before any view setup when there is no login, so userInfo is never read for an
        // absent user.
        if (!UserManager.getInstance().requireLogin(this)) {
            finish();
            return;
        }
        userInfo = UserManager.getInstance().getUserInfo();

        setContentView(R.layout.activity_user_editor);
        ButterKnife.inject(this);

        // readIntent has to run before initActionBar because the title comes from titleResId, and
        // both colors have to be loaded before showEditor colors the gender options.
        readIntent();
        initActionBar();
        selectedColor = getResources().getColor(R.color.red);
        unselectedColor = getResources().getColor(R.color.gray_333333);
        showEditor();
    }

    private void initActionBar() {
        BaseFragmentActivity.ActionBarBuilder actionBarBuilder = new BaseFragmentActivity.ActionBarBuilder();
        View actionBar = actionBarBuilder.setLayout(R.layout.actionbar_text_btn)
                .setTitleViewId(R.id.tv_sound_bar_title)
                .setBackViewId(R.id.iv_sound_back)
                .setTitle(titleResId)
                .build();
        TextView tv = ButterKnife.findById(actionBar, R.id.tv_send);
        tv.setText(R.string.confirm);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Both modes send name and sex together, with the field that was not edited copied from
     * userInfo, so the request always carries both keys.
     */
    private void submit() {
        Map<String, String> params = new HashMap<String, String>();
        switch (editorType) {
            case 1: {
                String name = nicknameET.getText().toString();
                // An unchanged nickname closes the editor with no request, and this check runs
                // before the empty check, so clearing an already empty name also just closes.
                if (TextUtils.equals(userInfo.name, name)) {
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showMsg(getString(R.string.not_be_empty));
                    return;
                }
                if (!isValidNickname(name)) {
                    showMsg(R.string.check_nickname);
                    return;
                }
                params.put("name", name);
                params.put("sex", String.valueOf(userInfo.sex));
            }
            break;
            case 2: {
                if (userInfo.sex == selectedGender) {
                    finish();
                    return;
                }
                params.put("name", userInfo.name);
                params.put("sex", String.valueOf(selectedGender));
            }
            break;
            // Any type other than 1 or 2 closes the screen without sending anything.
            default:
                finish();
                return;
        }
        // Passes this activity as the callback, so the outcome arrives in onModifySuccess or
        // onModifyFailed.
        UserManager.getInstance().updateUser(getApplicationContext(), params, this);
    }

    private boolean isValidNickname(String name) {
        //由数字、英文字母或中文组成，长度 2 到 16
        String patternString = "[A-Za-z0-9\\u4e00-\\u9fa5]{2,16}";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    private void showEditor() {
        switch (editorType) {
            case 1: {
                nicknameBox.setVisibility(View.VISIBLE);
                genderBox.setVisibility(View.GONE);
                String name = userInfo.name;
                if (!TextUtils.isEmpty(name)) {
                    nicknameET.setText(name);
                    // Moves the cursor to the end of the prefilled text, e.g. after the 3rd
                    // character for "Tom"; any failure is only logged.
                    try {
                        nicknameET.setSelection(name.length());
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }
            break;
            case 2: {
                nicknameBox.setVisibility(View.GONE);
                genderBox.setVisibility(View.VISIBLE);
                selectedGender = userInfo.sex;
                updateGenderColors(selectedGender);
            }
            break;
        }
    }

    /**
     * Highlights only the option whose code equals checked; any other value leaves all three in
     * the unselected color.
     */
    private void updateGenderColors(int checked) {
        maleTV.setTextColor(checked == 1 ? selectedColor : unselectedColor);
        femaleTV.setTextColor(checked == 2 ? selectedColor : unselectedColor);
        secretTV.setTextColor(checked == 0 ? selectedColor : unselectedColor);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Missing extras fall back to the nickname title and type 1, so a bare launch opens the
        // nickname editor.
        titleResId = intent.getIntExtra("title", R.string.editor_nickname);
        editorType = intent.getIntExtra("type", 1);
    }

    void clickGenderSelector(TextView tv) {
        //性别选项的 tag 存放对应的性别值
        String tag = (String) tv.getTag();
        selectedGender = Integer.parseInt(tag);
        updateGenderColors(selectedGender);
    }

    /**
     * 上传成功
     */
    @Override
    public void onModifySuccess(UserModifyBean data) {
        // The screen only closes on success; the failure callback only shows the message, so the
        // user can retry.
        showMsg(R.string.modify_success);
        finish();
    }

    /**
     * 上传失败
     */
    @Override
    public void onModifyFailed(String msg) {
        showMsg(msg);
    }
}
