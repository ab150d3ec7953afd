/*
 * Collects a star rating for each label and a comment of up to 200 characters for one repair, then
 * submits them through the presenter. initData reads repair_id and asks for the labels. showLabels
 * inflates one label-and-stars row per label, and bindLabelsAndRatings then attaches the text
 * watcher and submit handler, so nothing can be submitted before the labels arrive. The back key
 * and the action-bar back both go through confirmExit.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.CmtLableBean;
import com.zalnemex.stu.bean.RepairCmtDetailBean;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.module.repair.presenter.RepairCmtPresent;
import com.zalnemex.stu.module.repair.presenter.RepairCmtPresentImpl;
import com.zalnemex.stu.module.repair.view.RepairCmtView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

public class RepairCmtActivity extends BaseActivity implements TextWatcher, RepairCmtView {

    LinearLayout ratingContainer;
    EditText commentEditText;
    TextView sizeCounter;
    Button submitButton;
    AloadingView loadingView;
    /**
     * Both arrays are null until showLabels runs, and confirmExit handles that null case.
     */
    private TextView[] labelViews;
    private RatingBar[] ratingBars;
    private int repairId;
    private int textLength;
    private RepairCmtPresent presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_cmt);
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        // The intent must carry extras; within a present bundle, getInt returns 0 if repair_id is
        // missing.
        repairId = getIntent().getExtras().getInt("repair_id");
        presenter = new RepairCmtPresentImpl(this);
        presenter.attachView(this);
        new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.repair_cmt_commit).setBackVisibility(0).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        }).build();
        presenter.loadCmtLabels(repairId);
    }

    /**
     * Handles only a non-null Enter key event: it hides the soft keyboard and returns true. Editor
     * actions that come with a null event return false.
     */
    boolean handleEnterKey(KeyEvent event) {
        boolean handled = false;
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            handled = true;
        }
        return handled;
    }

    private void bindLabelsAndRatings(final List<CmtLableBean> labels, TextView[] labelViews, final RatingBar[] ratingBars) {
        // Assumes both arrays have at least labels.size() entries, which showLabels guarantees by
        // sizing them from the same list.
        for (int i = 0; i < labels.size(); i++) {
            final RatingBar ratingBar = ratingBars[i];
            ratingBar.setStepSize(RatingBar.StepSize.Full);
            ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(float RatingCount) {
                }
            });


            final TextView labelView = labelViews[i];
            labelView.setText(labels.get(i).getLabel());
        }
        commentEditText.addTextChangedListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ratings are copied into the label beans only on submit and truncated to int;
                // full-step bars hold whole stars, so a 4-star bar stores 4.
                for (int i = 0; i < labels.size(); i++) {
                    labels.get(i).setRatingBarCount((int) ratingBars[i].getRating());
                }
                // A null editor text is sent as an empty string, and the same labels list, now
                // holding the counts, goes to submitComment.
                presenter.submitComment(repairId, commentEditText.getText() == null ? "" : commentEditText.getText().toString(),
                        labels
                );
            }
        });
    }

    private void confirmExit() {
        // A non-empty comment always asks before leaving. Otherwise the dialog appears only if
        // some bar has a nonzero rating; while ratingBars is still null, the screen closes
        // directly.
        if (!TextUtils.isEmpty(commentEditText.getText().toString())) {
            showExitDialog();
        } else {
            if (this.ratingBars != null) {
                for (int i = 0; i < ratingBars.length; i++) {
                    if (ratingBars[i] != null && ratingBars[i].getRating() != 0) {
                        showExitDialog();
                        return;
                    }
                }
                finish();
            } else {
                finish();
            }
        }
    }

    private void showExitDialog() {
        // Only the positive button finishes the activity, and the negative listener does nothing,
        // so the typed input is kept.
        new CustomDialog.Builder(this).setTitle(R.string.title_dialog).setMessage(R.string.context_dialog)
                .setPositiveButton(R.string.confirm).setNegativeButton(R.string.cancel).setPositiveButton(
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        RepairCmtActivity.this.finish();
                    }
                }).setNegativeButton(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        ).create().show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = commentEditText.getText();
        int len = editable.length();
        if (len > 200) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 200);
            commentEditText.setText(newStr);
            editable = commentEditText.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows how many characters remain. A length of 150 gives 50, and 200 or more is pinned to
        // 0, which also shows a warning message.
        textLength = s.toString().length();
        if (textLength >= 200) {
            sizeCounter.setText("0");
        } else {
            sizeCounter.setText("" + (200 - textLength));
        }
        if (textLength >= 200) {
            showMsg("字数超过限制了");
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void showLabels(final List<CmtLableBean> labels) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                labelViews = new TextView[labels.size()];
                ratingBars = new RatingBar[labels.size()];
                for (int i = 0; i < labels.size(); i++) {
                    View itemView = View.inflate(mContext, R.layout.item_rating_show, null);
                    AbViewUtil.adaptViewTree((ViewGroup) itemView);
                    TextView labelView = (TextView) itemView.findViewById(R.id.tv_cmt_lable);
                    RatingBar ratingBar = (RatingBar) itemView.findViewById(R.id.rating_rb);
                    ratingBar.setStar(5.0f);
                    labelViews[i] = labelView;
                    ratingBars[i] = ratingBar;
                    ratingContainer.addView(itemView);
                }
                bindLabelsAndRatings(labels, labelViews, ratingBars);
            }
        });
    }

    @Override
    public void showError(String error) {
        showMsg("评价成功");
        finish();
    }

    @Override
    public void showDetail(RepairCmtDetailBean detail) {
    }

    @Override
    public void setEmptyView(String emptyMsg) {
        loadingView.showContent();
        showMsg("提交失败");
    }

    @Override
    public void setLoading() {
        loadingView.showLoading(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Like setEmptyView, this brings back the content view and shows the same submit-failure
     * message.
     */
    @Override
    public void requestError(String error) {
        loadingView.showContent();
        showMsg("提交失败");
    }
}
