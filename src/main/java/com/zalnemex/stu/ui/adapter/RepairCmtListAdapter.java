/*
 * Lists repair-order comments. Each row shows the commenter's two area names and masked phone, the
 * order's item names, a formatted time and the comment text, plus the service replies in a nested
 * grid when there are any. onCreateViewHolder inflates item_message_list_comment and injects
 * RepairCmtHolder. onBindViewHolder reads the bean at the same index and builds a new
 * ServiceListCmtAdapter for the replies every time the row is bound.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairCmtListBean;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.views.MyGridView;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;

import java.util.List;

public class RepairCmtListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<RepairCmtListBean.ListBean> beans;
    private Context context;

    public RepairCmtListAdapter(Context context, List<RepairCmtListBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated from the application context, while the reply adapter uses the
        // context passed to the constructor.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.item_message_list_comment, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        RepairCmtHolder holder = new RepairCmtHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list skips binding, and getItemCount reports 0 in that case.
        if (holder instanceof RepairCmtHolder && position >= 0&&beans!=null) {
            RepairCmtHolder cmtHolder = (RepairCmtHolder) holder;
            RepairCmtListBean.ListBean bean = beans.get(position);
            StringBuffer sb = new StringBuffer(bean.getUser_info().getPhone());
            // Characters at indexes 3 to 6 become four asterisks, so 12345678901 shows as
            // 123****8901. StringBuffer.replace throws if the phone is shorter than 3 characters
            // and clamps the end index for one shorter than 7.
            sb.replace(3, 7, "****");
            String allStr = bean.getOrder_info().getArea_one_name() + " " + bean.getOrder_info().getArea_two_name() + " " + sb.toString();
            if (!TextUtils.isEmpty(allStr)) {
                cmtHolder.tvCmtPerson.setText(allStr);
            }
            cmtHolder.tvCmtDesc.setText(bean.getOrder_info().getItem_one_name()+" "+bean.getOrder_info().getItem_two_name());
            cmtHolder.tvCmtCreateTime.setText(DateTimeUtils.formatTime(bean.getCreate_time()));
            cmtHolder.tvCmtInfo.setText(bean.getContent());
            // Visibility is set in both branches so a reused row never keeps another comment's
            // replies on screen.
            if (bean.getReply_list() != null && bean.getReply_list().size() > 0) {
                cmtHolder.lvServiceCmt.setVisibility(View.VISIBLE);
                // A transparent selector removes the grid's press highlight on reply items.
                cmtHolder.lvServiceCmt.setSelector(new ColorDrawable(0));
                ServiceListCmtAdapter adapter = new ServiceListCmtAdapter(context, bean.getReply_list());
                cmtHolder.lvServiceCmt.setAdapter(adapter);
            } else {
                cmtHolder.lvServiceCmt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class RepairCmtHolder extends RecyclerView.ViewHolder {

        TextView tvCmtPerson;
        TextView tvCmtDesc;
        TextView tvCmtCreateTime;
        TextView tvCmtInfo;
        MyGridView lvServiceCmt;
        CardView cvCmt;

        public RepairCmtHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
