/*
 * Shows the detail of a paused repair: the person, the time and the reason passed in the launching
 * intent's extras, plus an image grid. onCreate sets the layout and binds the views through
 * ButterKnife, then calls showDetail. showDetail reads the extras and fills each view only when
 * its value is present. Tapping an image opens ShowPicActivity at that image.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.SSPPhotoShowAdapter;
import com.zalnemex.stu.utils.LogUtils;

import java.io.Serializable;

/**
 * Description:报修暂停详情
 */

public class RepairStopDetailActivity extends BaseActivity{
    /**
     * Assigned by the view injector during ButterKnife.inject, so these fields are usable only
     * after onCreate has bound them.
     */
    TextView answerPersonView;
    TextView answerTimeView;
    RelativeLayout answerLayout;
    TextView answerInfoView;
    GridView imageGrid;

    /**
     * Read from the "repair_stop_detail" extra; it carries the reason text and the image list for
     * the grid.
     */
    private RepairDetailBean.TraceListBean.ReasonInfoBean reasonInfo;
    private String repairUser;
    private String repairCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_sound_reply);
        ButterKnife.inject(this);
        showDetail();
    }

    private void showDetail() {
        setupActionBar();
        // The grid starts hidden and is shown only when the reason has at least one image, so a
        // null or empty list leaves no empty grid on screen.
        imageGrid.setVisibility(View.GONE);
        //获取详情相关信息
        Bundle extras = getIntent().getExtras();
        // Without extras all three values stay null, and each view below keeps its text from the
        // layout.
        if(extras!=null){
            reasonInfo = (RepairDetailBean.TraceListBean.ReasonInfoBean)extras.getSerializable("repair_stop_detail");
            repairUser = extras.getString("repair_user");
            repairCreateTime = extras.getString("repair_create_time");
        }

        if(!TextUtils.isEmpty(repairUser)){
            answerPersonView.setText(repairUser);
        }else{
            LogUtils.logDebug("名字为空");
        }

        // The time is set only when non-empty; a missing value leaves the layout's text.
        if(!TextUtils.isEmpty(repairCreateTime)){
            answerTimeView.setText(repairCreateTime);
        }

        if(reasonInfo!=null){
            if(!TextUtils.isEmpty(reasonInfo.getReason())){
                answerInfoView.setText(reasonInfo.getReason());
            }

            // Checks for null before size, so a reason without any list does not fail here.
            if(reasonInfo.getImg_list()!=null && reasonInfo.getImg_list().size()>0){
                imageGrid.setVisibility(View.VISIBLE);
                SSPPhotoShowAdapter adapter = new SSPPhotoShowAdapter(this,reasonInfo.getImg_list());
                imageGrid.setAdapter(adapter);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The viewer gets the whole list plus the tapped position, so it can start
                        // at that image. The list is cast to Serializable to fit putExtra.
                        Intent intent = new Intent(mContext,ShowPicActivity.class);
                        intent.putExtra("extra_pic_list",(Serializable)reasonInfo.getImg_list());
                        intent.putExtra("extra_position",position);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.repair_stop_detail)
                .setBackVisibility(0)
                .build();
    }
}
