/*
 * Shows the user's repair requests in a RecyclerView, one card per RepairListBean.ListBean.
 * onCreateViewHolder inflates the card, and RequireStateHolder binds its views. onBindViewHolder
 * fills the texts and picks the visible buttons and rows from the item's numeric status: status 1
 * or less keeps the button row, and a higher status shows the repairer instead. Taps go to the
 * listener from setListener with the item id and the bind-time position, and do nothing when no
 * listener is set.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.rapair.RepairListBean;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.interfaces.OnRepairSateListItemClickListener;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.List;

/**
 * 报修界面的当前进行报修事件列表的Adapter
 */
public class RepairUnFinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context appContext;//ApplicationContext
    private List<RepairListBean.ListBean> repairList; //报修消息数据集合
    private OnRepairSateListItemClickListener listener;//Adapter内子控件的点击事件

    /**
     * A null list is allowed: the count is then 0 and binding returns early.
     */
    public RepairUnFinishAdapter(List<RepairListBean.ListBean> repairList) {
        this.repairList = repairList;
        this.appContext = MyApplication.getInstance();//获取Context
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; passing parent
        // still gives the view the parent's layout params.
        View v = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.item_repair_unfinish_list, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) v);
        return new RequireStateHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any failed check leaves the holder as it was; a position past the list end is not
        // checked and would throw from get.
        if (holder == null || !(holder instanceof RequireStateHolder) || position < 0 || repairList == null){
            return;
        }
        RequireStateHolder holder1 = (RequireStateHolder) holder;
        final RepairListBean.ListBean item = repairList.get(position);
        //设置维修项目名称
        if (!TextUtils.isEmpty(item.getItem_two_name())){//有二级分类
            // For example, first name Water and second name Tap give Water-Tap; with no second
            // name, only Water shows.
            holder1.tvRepairName.setText(String.format("%s-%s", item.getItem_one_name(), item.getItem_two_name()));//格式化字符串，使用一级分类名称+"-" +二级分类名称
        }else {
            holder1.tvRepairName.setText(item.getItem_one_name());//直接使用一级分类名称
        }
        holder1.tvRepairOddNum.setText(item.getOrder_no());//设置订单编号
        holder1.tvRepairCommitTime.setText(item.getCreate_time());//设置提交时间
        holder1.tvRepairAppointmentTime.setVisibility(View.GONE); //预约时间暂不显示
        holder1.tvRepairState.setText(item.getStatus_desc()); //设置维修状态
        int repairState=item.getStatus();//获取维修状态
        holder1.rlBt.setVisibility(repairState > 1 ? View.GONE : View.VISIBLE);//rlBt的整体显示状态，状态大于1就隐藏，否则显示
        holder1.btRepairBack.setVisibility(repairState == 1 ? View.VISIBLE : View.GONE);//btRepairBack的显示状态，状态等于1时候显示，否则隐藏
        // Reset on every bind because holders are reused; without it, a row that showed a repairer
        // would keep showing it for an item with a lower status.
        holder1.llRepairPersonPhone.setVisibility(View.GONE);//llRepairPersonPhone的显示状态，默认隐藏
        //状态大于1且维修人不为空时，设置维修人的信息，并显示llRepairPersonPhone
        if (repairState > 1 && item.getRepair_user()!= null){
            holder1.llRepairPersonPhone.setVisibility(View.VISIBLE);
            holder1.tvRepairPerson.setText(item.getRepair_user().getName());//设置维修人名称
            // The phone number is read when the text is tapped, from the item captured at this
            // bind.
            holder1.tvRepairPersonPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStateTextClick(item.getRepair_user().getPhone()); // 获取维修人的手机号，并传递给响应方法
                    }
                }
            });
        }
        //状态大于1时隐藏rlBt，否则显示
        if (repairState > 1) {
            holder1.rlBt.setVisibility(View.GONE);
        }else {//否则显示rlBt
            holder1.rlBt.setVisibility(View.VISIBLE);
            holder1.btRepairBack.setVisibility(View.VISIBLE);//显示“撤销”按钮
        }
        //--------------给按钮添加监听
        holder1.btRepairBack.setOnClickListener(new View.OnClickListener() {//撤销按钮的响应事件
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("点击了撤销");
                if (listener != null) {
                    listener.onStateItemClick(item.getId(), position); // 获取Item的位置和id，并传递给响应方法
                }
            }
        });

        // The quick button reports through onStateItemChecked, with the last argument always
        // false.
        holder1.btRepairQuick.setOnClickListener(new View.OnClickListener() {//btRepairQuick的响应事件
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("点击了cardView");
                if (listener != null) {
                    listener.onStateItemChecked(item.getId(), position, false);
                }
            }
        });

        // A tap on the whole card reports through onStateItemAction, separately from the two
        // buttons.
        holder1.cvRepair.setOnClickListener(new View.OnClickListener() {//CardView的响应事件，此处为催单
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("点击了催单");
                if (listener != null) {
                    listener.onStateItemAction(item.getId(), position); // 获取Item的位置和id，并传递给响应方法
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return repairList == null ? 0 : repairList.size();
    }

    //---------------------------------------以下为数据的设置方法
    public void setListener(OnRepairSateListItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the reference changes; rows show the new list once the RecyclerView binds them again.
     */
    public void setRepairList(List<RepairListBean.ListBean> repairList) {
        this.repairList = repairList;
    }
    //-----------------------------------------------------------------

    /**
     * 定义ViewHolder，用于保存Item中View的信息
     */
    class RequireStateHolder extends RecyclerView.ViewHolder {
        ImageView ivRepairIcon; //未与数据绑定
        TextView tvRepairName; //报修项目名称
        TextView tvRepairState;//维修状态
        TextView tvRepairOddNum;//订单编号
        TextView tvRepairCommitTime;//提交时间
        TextView tvRepairAppointmentTime;//预约时间
        TextView tvRepairPerson;//维修人
        TextView tvRepairPersonPhone;//维修人电话，点击后回调
        LinearLayout llRepairPersonPhone;
        Button btRepairBack; //撤销按钮
        Button btRepairQuick;
        LinearLayout rlBt;
        CardView cvRepair; //催单

        public RequireStateHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);//ButterKnife注入
        }
    }
}
