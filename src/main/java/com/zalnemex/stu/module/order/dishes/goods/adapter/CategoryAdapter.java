/*
 * Shows food categories as a selectable list whose rows display a shortened category name and a
 * selected state. Rows are bound from a shared list of CategroyGoodsInfo, and the list can be
 * swapped later through setItems. A tap on a row is passed to the optional OnItemClickListener
 * with the adapter position; the adapter does not change the checked flag itself.
 */
package com.zalnemex.stu.module.order.dishes.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.goods.bean.CategroyGoodsInfo;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private List<CategroyGoodsInfo> items;
    private OnItemClickListener itemClickListener;


    public CategoryAdapter(Context context, List<CategroyGoodsInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and redraws every row, so click listeners are rebound with fresh
     * positions.
     */
    public void setItems(List<CategroyGoodsInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflated root is cast to ViewGroup for AbViewUtil.adaptViewTree, so the layout root
        // must be a ViewGroup.
        View view = LayoutInflater.from(context).inflate(R.layout.item_categroy_title, parent, false);
        ViewGroup rootView = (ViewGroup) view;
        AbViewUtil.adaptViewTree(rootView);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        CategroyGoodsInfo info = items.get(position);
        // long category names are cut to six characters
        if (info.getName() != null && info.getName().length() != 0) {
            // For example, a 13-character name keeps its first 6 characters followed by "...",
            // while a name of 6 characters or fewer is shown as is.
            holder.nameText.setText(info.getName().length() > 6 ? info.getName().substring(0, 6) + "..." : info.getName());
        } else {
            holder.nameText.setText("");
        }
        // Only a checked value of 1 selects the row, and every other value clears the selection,
        // so a recycled holder never keeps an old highlight.
        if (items.get(position).getChecked() == 1) {
            holder.rootView.setSelected(true);
        } else {
            holder.rootView.setSelected(false);
        }
        // The position is captured when the row is bound. A tap with no listener set does nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_goodsName);
        }
    }

}
