/*
 * Loads remark tags from the remarks_default string array and hands a new list to the listener
 * synchronously, before loadRemarkTags returns.
 */
package com.zalnemex.stu.module.order.submitorder.model;

import android.content.Context;

import com.zalnemex.stu.R;

import java.util.ArrayList;
import java.util.List;

public class RemarkTagModelImpl implements RemarkTagModel {

    private RemarkTagResultListener resultListener;
    private Context context;

    public RemarkTagModelImpl(Context context,RemarkTagResultListener resultListener){
        this.context = context;
        this.resultListener = resultListener;
    }

    @Override
    public void loadRemarkTags() {
        String[] defaultRemarks = context.getResources().getStringArray(R.array.remarks_default);
        // With no listener nothing is built or delivered.
        if(resultListener!=null) {
            List<String> remarkTags = new ArrayList<String>();
            for(int i = 0; i<defaultRemarks.length; i++) {
                remarkTags.add(defaultRemarks[i]);
            }
            resultListener.onRemarkTagsLoaded(remarkTags);
        }
    }
}
