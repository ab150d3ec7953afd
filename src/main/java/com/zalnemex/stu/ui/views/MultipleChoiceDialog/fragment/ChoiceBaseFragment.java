/*
 * Shows one level of the cascading picker as a list. The level number comes from the
 * "select_data_tag" argument, and the rows come either from the "choice_data" argument or from
 * setItems. Row taps arrive from SelectChoiceAdapter through onItemSelected and go to the
 * OnClickItemListener together with the level tag. The presenter sets that listener. The tab label
 * comes from getDisplayTitle, which prefers a title set by the presenter and otherwise falls back
 * to a per-level entry of the "set_title" list.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.adapter.SelectChoiceAdapter;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBaseFragment extends BaseFragment implements SelectChoiceAdapter.OnLastItemlistener {

    ListView listview;
    List<SubListbean> items;
    private OnClickItemListener listener;
    private SelectChoiceAdapter adapter;
    /**
     * Level index 0, 1 or 2, read in onCreateView; it also indexes the fallback titles list.
     */
    private int tag;
    /**
     * Row to mark as chosen, or -1 for none. It has to be set before onCreateView or setItems,
     * because both pass it to the adapter.
     */
    private int selectedPosition = -1;
    private String title;
    private ArrayList<String> titles;


    @Override
    public CharSequence getAppName() {
        return getDisplayTitle();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set before onCreate; the presenter sets them on every fragment
        // it creates.
        if (getArguments().getStringArrayList("set_title") != null) {
            titles = getArguments().getStringArrayList("set_title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.item_listview);
        ButterKnife.inject(this, view);
        if (view instanceof ViewGroup) {
            AbViewUtil.adaptViewTree((ViewGroup) view);
        } else {
            AbViewUtil.adaptView(view);
        }
        // Items come from the arguments only when no list was passed through setItems, so that
        // list is kept when the view is recreated.
        tag = getArguments().getInt("select_data_tag", 0);
        if (items == null) {
            items = getArguments().getParcelableArrayList("choice_data");
        }
        // A fresh adapter is made each time the view is created, replacing any adapter that
        // setItems made earlier.
        adapter = new SelectChoiceAdapter(getActivity(), tag, this);
        listview.setAdapter(adapter);
        if (items != null) {
            adapter.setData(items, selectedPosition);
        } else {
            LogUtils.logDebug("数据为空");
        }
        return view;
    }

    /**
     * If this runs before the view exists, the adapter made here uses the default tag 0.
     * onCreateView later replaces it but keeps these items, because items is no longer null.
     */
    public void setItems(List<SubListbean> items) {
        this.items = items;
        if (adapter == null) {
            adapter = new SelectChoiceAdapter(getActivity(), tag, this);
        }
        adapter.setData(items, selectedPosition);
    }

    /**
     * An explicit title wins. Otherwise, with tag 1 and titles of size 3, the result is
     * titles.get(1); with titles of size 1, the fixed placeholder is returned.
     */
    public String getDisplayTitle() {
        if (TextUtils.isEmpty(title))
            return titles != null && titles.size() > tag ? titles.get(tag) : "未知";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
    }


    public interface OnClickItemListener {
        void onItemClick(int i, int tag);
    }

    /**
     * The listener must be set before any row is tapped, because it is called without a null
     * check.
     */
    @Override
    public void onItemSelected(int position) {
        listener.onItemClick(position, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Empties the shown rows through the adapter without changing items or selectedPosition; does
     * nothing before an adapter exists.
     */
    public void clearItems() {
        if (adapter != null)
            adapter.clearData();
    }
}
