/*
 * Shows a chain of dependent choice columns as tabs above a pager that cannot be swiped.
 * setChoiceLists copies the map's keys and lists into working lists and into original lists.
 * updateLists copies the first n+1 entries into the displayed lists, which the pager adapter reads
 * directly, so the adapter's page count follows their size. Picking an item renames that column's
 * tab to the picked text, trims the tabs back to that column and reports the choice. It then
 * either opens the next column or, after the last one, reports that all choices are made.
 * Selecting a tab can optionally trim later tabs or restore their original titles.
 */
package com.zalnemex.stu.ui.views.multilistdialog;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnemex.stu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiListView extends LinearLayout {

    private Context mContext;
    private TabLayout mTabLayout;
    private CustomViewPager mViewPager;

    /**
     * Index of the tab last accepted by onTabSelected, starting at 0. mNextSelectedTabPosition is
     * kept one higher and is the page that showNextCol opens.
     */
    private int mCurrentSelectedTabPosition = 0;
    private int mNextSelectedTabPosition = mCurrentSelectedTabPosition + 1;

    /**
     * Working titles start as the map keys. A column's entry is replaced by the picked item's text
     * once that column has been chosen.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<List<String>> mChoiceLists = new ArrayList<>();
    private MultiPagerAdapter mMultiPagerAdapter;
    /**
     * Unchanged copy of the keys. updateTitle uses it to restore titles, and the choice callback
     * uses it to detect the last column.
     */
    private List<String> mOriTitles = new ArrayList<>();
    private List<List<String>> mOriChoiceLists = new ArrayList<>();
    private boolean mIsHideTab, mIsRefreshTab;
    /**
     * These two list objects go to the pager adapter once and are only cleared and refilled
     * afterwards, never reassigned, so the adapter always reads the current shown prefix.
     */
    private List<String> mDisplayedTitles;
    private List<List<String>> mDisplayedChoiceLists;
    private OnChoiceListItemClickListener mOnChoiceListItemClickListener;
    private OnTabClickListener mOnTabClickListener;

    public MultiListView(Context context) {
        this(context, null);
    }

    public MultiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mDisplayedTitles = new ArrayList<>();
        mDisplayedChoiceLists = new ArrayList<>();

        View root = View.inflate(context, R.layout.view_multilistview, this);
        mTabLayout = (TabLayout) root.findViewById(R.id.tl_tab);
        mViewPager = (CustomViewPager) root.findViewById(R.id.vp_list);
        // With swiping off, pages change only through tab taps and showNextCol.
        mViewPager.setPagingEnabled(false);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int currentSelectedTabPosition = tab.getPosition();
                // Re-selecting the tab that is already current is ignored, so neither the listener
                // nor the trimming runs.
                if (currentSelectedTabPosition != mCurrentSelectedTabPosition) {
                    if (mOnTabClickListener != null) {
                        int position = tab.getPosition();
                        mOnTabClickListener.onTabClick(position);
                    }

                    mCurrentSelectedTabPosition = currentSelectedTabPosition;
                    mNextSelectedTabPosition = mCurrentSelectedTabPosition + 1;

                    // With hiding on, tabs after the selected one are dropped. For example,
                    // selecting tab 1 while three are shown leaves tabs 0 and 1.
                    if (mIsHideTab) {
                        updateLists(currentSelectedTabPosition);
                    }

                    // With refreshing on, the selected tab and every later one get their original
                    // key back as title, undoing picks from that column onward.
                    if (mIsRefreshTab) {
                        updateTitle(currentSelectedTabPosition);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * 设置使用的数据
     */
    public void setChoiceLists(LinkedHashMap<String, List<String>> choiceLists) {
        // Working and original lists are emptied first, so a second call replaces the data instead
        // of appending to it.
        mTitles.clear();
        mOriTitles.clear();
        mChoiceLists.clear();
        mOriChoiceLists.clear();

        // LinkedHashMap iterates in insertion order, which fixes the column order and therefore
        // the tab indices.
        for (Map.Entry<String, List<String>> entry : choiceLists.entrySet()) {
            String title = entry.getKey();
            List<String> list = entry.getValue();

            mTitles.add(title);
            mOriTitles.add(title);

            mChoiceLists.add(list);
            mOriChoiceLists.add(list);
        }


        // 所有页面都保留在内存中
        mViewPager.setOffscreenPageLimit(choiceLists.size());


        // The adapter and its listener are created once; later calls refill the shared lists and
        // then hand the adapter to the pager again, so pages built from the old lists are rebuilt.
        boolean pagesBuilt = mMultiPagerAdapter != null;
        if (mMultiPagerAdapter == null) {
            mMultiPagerAdapter = new MultiPagerAdapter(mDisplayedTitles, mDisplayedChoiceLists);
            mMultiPagerAdapter.setOnChoiceItemClickListener(new MultiPagerAdapter.OnChoiceItemClickListener() {
                @Override
                public void onChoiceItemClick(int choiceListPosition, int choicePosition) {
                    // Example with columns A, B, C, choosing item x in column 0: mTitles becomes
                    // [x, B, C] and updateLists(0) shows only [x]. Since 0 + 1 < 3, showNextCol
                    // then shows [x, B] and moves to page 1.
                    mTitles.set(choiceListPosition, mChoiceLists.get(choiceListPosition).get(choicePosition));
                    updateLists(choiceListPosition); // 更新显示内容

                    if (mOnChoiceListItemClickListener != null) {
                        mOnChoiceListItemClickListener.onChoiceSelected(choiceListPosition, choicePosition);
                    }

                    // A column index plus one that reaches the column count means the last column
                    // was just chosen, for example index 2 of 3.
                    if (choiceListPosition + 1 >= mOriTitles.size()) {
                        if (mOnChoiceListItemClickListener != null) {
                            mOnChoiceListItemClickListener.onAllChoicesMade();
                        }
                    } else {
                        showNextCol(); // 显示下一列
                    }

                }
            });
            mViewPager.setAdapter(mMultiPagerAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }
        // The map must hold at least mCurrentSelectedTabPosition + 1 entries, because updateLists
        // indexes that far into mTitles.
        updateLists(mCurrentSelectedTabPosition);   //刷新
        if (pagesBuilt) {
            mViewPager.setAdapter(mMultiPagerAdapter);
            // Moves to the previously current tab without animation after the pager has been
            // handed the adapter again.
            mViewPager.setCurrentItem(mCurrentSelectedTabPosition, false);
        }
    }

    public void notifyDatasetChanged() {

        // Valid only after setChoiceLists, because the adapter is created there.
        mMultiPagerAdapter.notifyDataSetChanged();

    }

    private void updateLists(int currentSelectedTabPosition) {
        mDisplayedTitles.clear();
        mDisplayedChoiceLists.clear();

        // 只显示到当前 tab position 为止的tab
        for (int index = 0; index < currentSelectedTabPosition + 1; index++) {
            mDisplayedTitles.add(mTitles.get(index));

            mDisplayedChoiceLists.add(mChoiceLists.get(index));
        }

        // The shared lists are already updated, so notifying lets the pager and its linked tab
        // layout pick up the new count and titles.
        mMultiPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 重置tab标题到默认值 target position及之后的tab 重新设置标题
     */
    private void updateTitle(int targetPosition) {
        // mTitles covers every column while mDisplayedTitles covers only the shown prefix, so each
        // list is reset up to its own size.
        for (int index = targetPosition; index < mTitles.size(); index++) {
            mTitles.set(index, mOriTitles.get(index));
        }
        for (int index = targetPosition; index < mDisplayedTitles.size(); index++) {
            mDisplayedTitles.set(index, mOriTitles.get(index));
        }

        mMultiPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 显示下一列数据列表
     */
    public void showNextCol() {
        // On the last column nothing happens. Otherwise the next tab is added and the pager moves
        // to it. The tab layout linked by setupWithViewPager then selects that tab, and its
        // listener advances mCurrentSelectedTabPosition.
        if (mCurrentSelectedTabPosition + 1 < mTitles.size()) {
            // 切换成下一个tab标题到未选择状态
            updateLists(mNextSelectedTabPosition);
            // 跳到下一个 tab
            mViewPager.setCurrentItem(mNextSelectedTabPosition, true);
        }

    }

    /**
     * 设置是否隐藏tab上之前的数据
     */
    public void setHideTab(boolean isHideTab) {
        mIsHideTab = isHideTab;
    }

    /**
     * 设置是否刷新tab
     */
    public void setRefreshTab(boolean isRefreshTab) {
        mIsRefreshTab = isRefreshTab;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    public void setOnChoiceListItemClickListener(OnChoiceListItemClickListener onChoiceListItemClickListener) {
        mOnChoiceListItemClickListener = onChoiceListItemClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public interface OnChoiceListItemClickListener {
        /**
         * 当选择之后的回调
         *
         * @param choiceListPosition choice list 的位置
         * @param choicePosition     单个choice item 的位置
         */
        void onChoiceSelected(int choiceListPosition, int choicePosition);

        // 所有Tab都选中后，自定义实现监听接口
        void onAllChoicesMade();

    }
}
