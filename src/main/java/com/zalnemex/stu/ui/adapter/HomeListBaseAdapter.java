/*
 * Shared base for the home list adapters. When showTitle is set, row 0 is a title row built from a
 * common layout, and every other row comes from the subclass through inflateItemView and
 * createItemView. Subclasses report the row count through getDataCount, including the title row.
 * They also read showTitle and the shared listener, which receives both item clicks and the
 * title's "more" tap.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.interfaces.OnAdapterClickListener;
import com.zalnemex.stu.utils.AbViewUtil;

public abstract class HomeListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on each getItemViewType and onCreateViewHolder call; when it is false, no row is typed
     * as the title.
     */
    public boolean showTitle = true;
    /**
     * Shared with subclasses' ItemView click handlers and with TitleView; may be null, in which
     * case taps are ignored.
     */
    public OnAdapterClickListener listener;
    protected final static int TYPE_TITLE = 0;
    protected final static int TYPE_ITEM = 1;

    /**
     * Subclasses wrap their inflated row view in a holder here.
     */
    abstract RecyclerView.ViewHolder createItemView(View view);

    abstract View inflateItemView(ViewGroup parent, int viewType);


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // A title holder is made only for view type 0 while showTitle is set; every other case
        // goes to the subclass hooks.
        if (showTitle && viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supervise_title, parent, false);
            // Both branches pass the inflated root to AbViewUtil.adaptViewTree before the holder
            // binds its views, and the cast requires the root to be a ViewGroup.
            AbViewUtil.adaptViewTree((ViewGroup) view);
            holder = new TitleView(view);
        } else {
            View view = inflateItemView(parent, viewType);
            AbViewUtil.adaptViewTree((ViewGroup) view);
            holder = createItemView(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the title, and only while showTitle is set; every other position
        // is TYPE_ITEM.
        return showTitle && position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    /**
     * Only stores the flag; the next getItemViewType, onCreateViewHolder and subclass count calls
     * read the new value.
     */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    abstract int getDataCount();

    @Override
    public int getItemCount() {
        // The whole count comes from the subclass, which decides whether to include the title row.
        return getDataCount();
    }

    public void setListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    class TitleView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleText;
        TextView tab1;
        TextView tab2;
        TextView tab3;
        TextView tab4;
        LinearLayout selectTabLayout;
        RelativeLayout moreRoot;

        public TitleView(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Only the "more" layout takes clicks; the tabs and title text have no listener here.
            moreRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAdapterClick();
            }
        }
    }

}
