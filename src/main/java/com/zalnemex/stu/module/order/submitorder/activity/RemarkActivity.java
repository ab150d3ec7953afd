/*
 * Screen for editing an order remark of up to 50 characters, with a row of preset tags that can be
 * clicked to add or remove their text. onCreate restores the remark and selected tag positions
 * from the launching intent, then asks the presenter for tags; the presenter answers synchronously
 * through showHistoryTags, which builds the tag adapter and re-selects the restored positions. The
 * text watcher and the tag click handler share lastRemarkText and tagAppended to decide how tag
 * text joins the remark. Saving returns the trimmed remark, the selected positions and the tag
 * list as the activity result.
 */
package com.zalnemex.stu.module.order.submitorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.submitorder.present.RemarkTagPresent;
import com.zalnemex.stu.module.order.submitorder.present.RemarkTagPresentImpl;
import com.zalnemex.stu.module.order.submitorder.view.CustomEditTextView;
import com.zalnemex.stu.module.order.submitorder.view.RemarkTagView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class RemarkActivity extends BaseActivity implements RemarkTagView{


    /**
     * Filled by RemarkActivity$$ViewInjector during ButterKnife.inject; package-private so the
     * injector can assign them.
     */
    EditText descriptionEdit;
    TagFlowLayout historyTagLayout;

    CustomEditTextView remarkInputView;

    private String remark;
    private RemarkTagPresent presenter;
    private TagAdapter<String> tagAdapter;
    /**
     * Selected tag positions: read from the intent in onCreate, applied in showHistoryTags, and
     * overwritten by toIntArray on save.
     */
    private int[] selectedTags;
    /**
     * Trimmed remark text as of the last accepted edit; the tag click handler builds the new text
     * from it.
     */
    private String lastRemarkText = "";
    /**
     * True once a tag click has rewritten the text, so the next tag is appended without a
     * separating comma first; reset when the text becomes empty.
     */
    private boolean tagAppended = false;

    /**
     * Tag texts indexed by tag position; replaced by the presenter's list in showHistoryTags and
     * returned on save.
     */
    private ArrayList<String> historyTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        ButterKnife.inject(this);
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.remark)
                .setRightText(R.string.save)
                .setRightVisibility(0)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result extras are the remark under "remark", selected positions under
                        // "tagSelectlist" and tag texts under "taglist"; the first two keys match
                        // the extras onCreate reads.
                        if(descriptionEdit!=null&&descriptionEdit.getText()!=null){
                            Intent intent = new Intent();
                            intent.putExtra("remark", descriptionEdit.getText().toString().trim());
                            intent.putExtra("tagSelectlist", toIntArray(historyTagLayout.getSelectedList()));
                            intent.putStringArrayListExtra("taglist", historyTags);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }


                    }
                })
                .build();
        if (getIntent()!=null){
            // An empty or missing extra leaves remark null, and the text field starts empty.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("remark")))
                remark=getIntent().getStringExtra("remark");
            descriptionEdit.setText(remark);
            lastRemarkText = descriptionEdit.getText().toString().trim();

            // Must be read before presenter.loadTags below, because showHistoryTags applies
            // selectedTags during that call.
            selectedTags=getIntent().getIntArrayExtra("tagSelectlist");


        }
        presenter=new RemarkTagPresentImpl(mContext);
        presenter.attachView(this);
        presenter.loadTags();

        remarkInputView.setHintText(getResources().getString(R.string.remark_input_hint_50));
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 50 characters the text is cut back to 50, which fires this again and
                // updates lastRemarkText.
                if (descriptionEdit.getText().length() > 50) {
                    s.delete(50, s.length());
                    Toast.makeText(RemarkActivity.this, "备注字数不能超过50个字", Toast.LENGTH_SHORT).show();
                } else {
                    lastRemarkText = descriptionEdit.getText().toString().trim();
                }
                if(descriptionEdit.getText().toString().length() == 0){
                    tagAppended = false;
                }
            }
        });
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the soft keyboard's current visibility rather than forcing it
        // shown or hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // Tag positions selected so far, starting with those restored from the intent. A second
        // click on the same position removes its text.
        final Queue<Integer> tagQueue = new LinkedList<Integer>();
        if (selectedTags != null) {
            for (int t : selectedTags) {
                tagQueue.offer(t);
            }
        }
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            // Appends the clicked tag to the remark text, or removes it when clicked again
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                StringBuffer stringBuffer = new StringBuffer();
                // Example with tags [A, B]: on empty text, clicking A gives "A,"; the watcher then
                // stores "A,", and clicking B gives "A,B,". If the user had typed "hi" first,
                // clicking A gives "hi,A,".
                if(!tagQueue.contains(i)) {
                    tagQueue.offer(i);
                    if(tagAppended || "".equals(lastRemarkText)) {
                        stringBuffer.append(""+lastRemarkText);
                    } else {
                        stringBuffer.append(lastRemarkText+",");
                    }
                    stringBuffer.append(historyTags.get(i)+",");
                } else {
                    // Removes the value i, not the element at index i, because Queue only offers
                    // remove(Object); the boxed position is matched by equals.
                    tagQueue.remove(i);
                    String removeStr = historyTags.get(i)+",";
                    // Deletes every occurrence of the tag text plus comma, so from "A,B," clicking
                    // A again leaves "B,"; text the user changed away from that exact form stays.
                    stringBuffer.append(lastRemarkText.replace(removeStr,""));
                }
                // Set on removal too, so a later tag is appended directly even if the remaining
                // text lacks a trailing comma.
                tagAppended = true;
                // setText fires afterTextChanged, which cuts the text to 50 characters if needed
                // and refreshes lastRemarkText.
                descriptionEdit.setText(stringBuffer.toString());
                // A longer text has just been cut to 50, so a cursor at the full length would fall
                // past the end.
                if(stringBuffer.toString().length() < 50) {
                    descriptionEdit.setSelection(stringBuffer.toString().length());
                }


                // Keeps the current selected set on the layout's view tag.
                historyTagLayout.setTag(historyTagLayout.getSelectedList());
                return false;
            }
        });

    }


    /**
     * Copies the set into a new array in the set's iteration order and also stores it in
     * selectedTags; an empty set gives an empty array.
     */
    private int[] toIntArray(Set<Integer> set){

        selectedTags=new int[set.size()];
        int i=0;
        for(Integer I:set){
            selectedTags[i]=I;
            i++;
        }
        return selectedTags;
    }


    /**
     * Left empty; the tags come from a local resource array, so this screen shows no loading or
     * error state.
     */
    @Override
    public void setEmptyView(String message) {

    }

    @Override
    public void setLoading() {

    }

    @Override
    public void requestError(String message) {

    }

    @Override
    public void showHistoryTags(List<String> result) {
       String[] remarks=getResources().getStringArray(R.array.remarks_default);
        // A list of another type is ignored and historyTags keeps its previous contents, initially
        // empty.
        if(result instanceof ArrayList){
            historyTags= (ArrayList<String>)result;
        }


        tagAdapter=new TagAdapter<String>(historyTags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {


                // Inflated against historyTagLayout with attachToRoot false, so layout params come
                // from the parent while the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.remark_tag_history,
                        historyTagLayout, false);

                AbViewUtil.adaptView(tv);
                tv.setText(s);
                return tv;

            }
        };
        historyTagLayout.setAdapter(tagAdapter);
        // Re-selects positions restored from the intent; each must be a valid index into
        // historyTags.
        if(selectedTags!=null){
            tagAdapter.setSelectedList(selectedTags);
        }

    }
}
