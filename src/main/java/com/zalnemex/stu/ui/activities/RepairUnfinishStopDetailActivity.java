/*
 * Shows one stop-order record taken entirely from Intent extras: the person, the time, the reason
 * text and an optional grid of photos. onCreate inflates the layout, binds the views through the
 * generated injector and then fills them in showDetail. Any extra that is absent or empty leaves
 * the matching view unchanged. Tapping a photo hands the whole photo list and the tapped index to
 * ShowPicActivity, which pages through them.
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
 * 描述:停单信息
 **/

public class RepairUnfinishStopDetailActivity extends BaseActivity {

    TextView tvSoundAnswerPerson;
    TextView tvSoundAnswerTime;
    RelativeLayout rlAnswer;
    TextView tvSoundAnswerInfo;
    GridView gvImg;

    /**
     * Holds the reason text and image list; null when the extra is missing, in which case neither
     * the reason nor the grid is shown.
     */
    private RepairDetailBean.TraceListBean.ReasonInfoBean repairStopDetail;
    private String repairUser;
    private String repairCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must follow setContentView so the ids resolve against this layout.
        setContentView(R.layout.item_sound_reply);
        ButterKnife.inject(this);
        showDetail();
    }

    private void showDetail() {
        setupActionBar();
        // The grid stays hidden unless a non-empty image list arrives below.
        gvImg.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        // With no extras at all, the three fields stay null and every view keeps its layout text.
        if (extras != null) {
            repairStopDetail = (RepairDetailBean.TraceListBean.ReasonInfoBean) extras.getSerializable("repair_stop_detail");
            repairUser = extras.getString("repair_user");
            repairCreateTime = extras.getString("repair_create_time");
        }

        if (!TextUtils.isEmpty(repairUser)) {
            tvSoundAnswerPerson.setText(repairUser);
        } else {
            LogUtils.logWarn("名字为空");
        }
        if (!TextUtils.isEmpty(repairCreateTime)) {
            tvSoundAnswerTime.setText(repairCreateTime);
        }

        if (repairStopDetail != null) {
        	if (!TextUtils.isEmpty(repairStopDetail.getReason())) {
        		tvSoundAnswerInfo.setText(repairStopDetail.getReason());
			}
        	
        	// Both a null list and an empty list leave the grid hidden.
        	if (repairStopDetail.getImg_list() != null && repairStopDetail.getImg_list().size() > 0) {
        		gvImg.setVisibility(View.VISIBLE);
        		gvImg.setAdapter(new SSPPhotoShowAdapter(RepairUnfinishStopDetailActivity.this, repairStopDetail.getImg_list()));
        		gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent goBigPic = new Intent(mContext, ShowPicActivity.class);
			    		// ShowPicActivity casts this extra to ArrayList<String>, so the image list
			    		// must be a serializable list of path or URL strings. The tapped grid
			    		// position becomes the pager's start page.
			    		goBigPic.putExtra("extra_pic_list", (Serializable) repairStopDetail.getImg_list());
			    		goBigPic.putExtra("extra_position", position);
			    		startActivity(goBigPic);
					}
        		});
        	}
        }
        
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.repair_stop_detail)
                .setBackVisibility(View.VISIBLE)
                .build();
    }
}
