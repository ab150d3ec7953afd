/*
 * Lets the user enter a supervise title and pick exactly one tag, then returns both to the caller.
 * readIntentExtras takes a ConfigBean with the tag and area lists, plus any earlier title and tag
 * position. initActionBar builds a custom bar whose save text checks the input. initTagFlow shows
 * the tag names in a TagFlowLayout whose clicks toggle selectedPosition. On a valid save, the
 * title, the chosen tag's id and its position go back with RESULT_OK and the activity finishes. On
 * an invalid save, a toast explains why and the screen stays open.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.supervise.AreaBean;
import com.zalnemex.stu.bean.supervise.ConfigBean;
import com.zalnemex.stu.bean.supervise.TagBean;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SuperviseAddTitleActivity extends BaseActivity {

    EditText titleEditText;
    TagFlowLayout tagFlowLayout;

    private ConfigBean config;
    /**
     * These start as empty lists, so the tag layout builds with no tags when no config arrives.
     */
    private List<TagBean> tagList = new ArrayList<>();  
    private List<AreaBean> areaList = new ArrayList<>();

    private ImageView backButton;
    private TextView titleBarText;
    private TextView sendText;
    private String title;
    /**
     * -1 means no tag is chosen. Any other value is an index into tagList.
     */
    private int selectedPosition = -1;
    private int areaPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_supervise_add_title);
        ButterKnife.inject(this);
        // This must run after injection so titleEditText exists. It must also run before
        // initTagFlow, which reads tagList and selectedPosition.
        readIntentExtras();
        initActionBar();
        initTagFlow();
    }

    private void initTagFlow() {
        // The names keep tagList's order, so a tag's position in the layout is also its index in
        // tagList.
        TagAdapter<String> adapter = new TagAdapter<String>(toTagNames(tagList)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tag_title, tagFlowLayout, false);
                AbViewUtil.adaptView(tv);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the chosen tag clears the choice; tapping another tag replaces it. With
                // 2 chosen, tapping 2 gives -1 and tapping 0 gives 0.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                return true;
            }
        });
        // This restores a position passed in by the caller, so the earlier choice shows as
        // selected.
        if (selectedPosition != -1) {
            adapter.setSelectedList(new int[]{selectedPosition});
        }
    }

    private List<String> toTagNames(List<TagBean> list) {
        List<String> names = new ArrayList<>();
        for (TagBean tagBean : list) {
            names.add(tagBean.getName());
        }
        return names;
    }

    private void initActionBar() {
        View actionBar = new BaseFragmentActivity.ActionBarBuilder()
                        .setLayout(R.layout.actionbar_text_btn)
                        .setBackViewId(R.id.iv_sound_back)
                        .build();
        backButton = (ImageView) actionBar.findViewById(R.id.iv_sound_back);
        titleBarText = (TextView) actionBar.findViewById(R.id.tv_sound_bar_title);
        sendText = (TextView) actionBar.findViewById(R.id.tv_send);
        titleBarText.setText(R.string.supervise_add_title);
        backButton.setImageResource(R.drawable.back_selector);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sendText.setText(getString(R.string.supervise_add_title_save));
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and the first failure wins: empty or blank text, then
                // fewer than 5 characters, then no tag. The length is counted on the untrimmed
                // text, so "abcd" is rejected and "abcde" is accepted.
                title = titleEditText.getText().toString();
                if (TextUtils.isEmpty(title.trim())) {
                    Toast.makeText(SuperviseAddTitleActivity.this, getString(R.string.supervise_add_title_toast_add), Toast.LENGTH_SHORT).show();
                } else if (title.length() < 5) {
                    Toast.makeText(SuperviseAddTitleActivity.this, getString(R.string.supervise_add_title_toast_less), Toast.LENGTH_SHORT).show();
                } else if (selectedPosition == -1) {
                    Toast.makeText(SuperviseAddTitleActivity.this, getString(R.string.supervise_add_title_toast_choose), Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent();
                    i.putExtra("KEY_SUPERVISE_TITLE", title);
                    // The caller receives the chosen tag's id as the type, along with its
                    // position, so the position can be passed back in later as "position".
                    i.putExtra("KEY_SUPERVISE_TYPE", tagList.get(selectedPosition).getId());  
                    i.putExtra("select_position", selectedPosition);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }


    private void readIntentExtras() {
        if (getIntent() != null) {
            config = getIntent().getParcelableExtra("mConfigBean");
            title = getIntent().getStringExtra("title");
            // A missing position extra keeps the -1 meaning of no choice.
            selectedPosition = getIntent().getIntExtra("position", -1);
        }
        // With no config, both lists keep their empty defaults.
        if (config != null) {
            tagList = config.getTagList();
            areaList = config.getRuleList();
            LogUtils.logDebug("tag="+tagList+"\narea="+areaList);
        }
        if (titleEditText != null && !TextUtils.isEmpty(title)) {
            titleEditText.setText(title);
            // Places the cursor after the restored text.
            titleEditText.setSelection(title.length());
        }
    }
}
