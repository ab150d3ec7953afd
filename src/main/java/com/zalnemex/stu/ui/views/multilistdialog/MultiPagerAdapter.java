/*
 * A pager adapter that builds one page per column, each page being a vertical RecyclerView of that
 * column's choices. A tap in a list becomes a callback carrying both the column index and the item
 * index. The title and choice lists are held by reference, so the page count and tab titles follow
 * whatever the caller puts in them before notifying.
 */
package com.zalnemex.stu.ui.views.multilistdialog;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnemex.stu.R;

import java.util.List;

public class MultiPagerAdapter extends PagerAdapter {

    private List<String> titles;
    private List<List<String>> choiceLists;
    public OnChoiceItemClickListener listener;

    public MultiPagerAdapter(List<String> titles, List<List<String>> choiceLists) {
        this.titles = titles;
        this.choiceLists = choiceLists;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so choiceLists needs an entry at every index up to
        // that count for each page that is built.
        return this.titles.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return this.titles.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the addView call below attaches it.
        View view = View.inflate(container.getContext(), R.layout.view_multilistview_page, null);

        // 设置适配器
        setupRecyclerView(view, position);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 设置适配器
     */
    private void setupRecyclerView(View view, final int choiceListPosition) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));

        // The column's list object is read when the page is built, and the list adapter keeps that
        // same reference.
        List<String> choiceStringList = choiceLists.get(choiceListPosition);
        MultiPagerListAdapter multiPagerListAdapter = new MultiPagerListAdapter(choiceStringList);

        // 监听
        multiPagerListAdapter.setOnChoiceItemClickListener(new MultiPagerListAdapter.OnChoiceItemClickListener() {

            // listener is read at tap time, so a listener set after pages exist still receives
            // taps. The column index comes from the captured final parameter.
            @Override
            public void onChoiceItemClick(MultiPagerListAdapter.ItemViewHolder holder, int choicePosition) {
                // 选中了

                if (listener != null) {
                    listener.onChoiceItemClick(choiceListPosition, choicePosition);
                }

            }
        });

        recyclerView.setAdapter(multiPagerListAdapter);
        multiPagerListAdapter.notifyDataSetChanged();
    }


    /**
     * 设置item被点击接口
     */
    public void setOnChoiceItemClickListener(OnChoiceItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceItemClickListener {
        /**
         * item 被点击回调的接口
         *
         * @param choiceListPosition choice list position
         * @param choicePosition     choice item position
         */
        void onChoiceItemClick(int choiceListPosition, int choicePosition);
    }
}
