/*
 * Hosts a cascading three-level picker in a dialog, with levels tagged 0, 1 and 2. onCreateView
 * reads the data tree and any preselected indices from the arguments, then builds a presenter that
 * creates one list fragment per level, and shows those fragments as tabs over a pager. The
 * presenter reports back through three callbacks: onFragmentsUpdated when a level is added or
 * refilled, onSelected with the chosen indices, and onFinished to dismiss the dialog. The
 * OnItemClickListener must be set before the view is created, because the missing-arguments and
 * empty-data paths stop early only when a listener is present.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.module.repair.create_repair.view.NoScrollViewPager;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.adapter.TeamPagerAdapter;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.fragment.ChoiceBaseFragment;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.presenter.MultipleChoicePresenter;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.presenter.MultipleChoicePresenterImpl;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceDialogFragment extends DialogFragment implements MultipleChoicePresenterImpl.MultipleChoiceSelectlistener {

    /**
     * Package-private so the view injector can assign it; set only between onCreateView and
     * onDestroyView.
     */
    TabLayout tabs;
    NoScrollViewPager vpView;
    ImageView ivClose;
    TextView tvTitle;
    RelativeLayout llTitle;

    /**
     * Preselected index for each level, copied from the arguments; -1 means that level has no
     * preselection.
     */
    private int selectedCampus = -1;
    private int selectedCanteen = -1;
    private int selectedTeam = -1;
    private TeamPagerAdapter adapter;
    private List<SubListbean> data;
    private ArrayList<String> initTitles;
    private MultipleChoicePresenter presenter;
    private ArrayList<ChoiceBaseFragment> fragments;
    private OnItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a themed clone of the inflater, so the layout resolves against the
        // light no-action-bar AppCompat theme instead of the host activity's theme.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.item_materail_group, container, false);
        if (view instanceof ViewGroup) {
            AbViewUtil.adaptViewTree((ViewGroup) view);
        } else {
            AbViewUtil.adaptView(view);
        }
        // Injection has to come before the argument handling below, because setIcon, setTitle and
        // setTitleVisible write to the bound views.
        ButterKnife.inject(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getParcelableArrayList("all_data");
            selectedCampus = bundle.getInt("select_campus", -1);
            selectedCanteen = bundle.getInt("select_canteen", -1);
            selectedTeam = bundle.getInt("select_team", -1);
            initTitles = bundle.getStringArrayList("set_init_title");
            setIcon(bundle.getInt("set_icon", -1));
            setTitle(bundle.getString("set_title"));
            // Any stored value other than -1 shows the title bar; a missing key yields -1 and
            // hides it.
            setTitleVisible(bundle.getInt("set_title_state", -1));
        } else if (listener != null) {
            listener.onFinished();
            return view;
        }
        //数据为空
        if (data == null || data.size() <= 0) {
            LogUtils.logDebug("数据不存在 请传入数据");
            if (listener != null) {
                listener.onFinished();
                return view;
            }
        }

        // The presenter fills and trims this same list in place, and the adapter reads it back
        // through presenter.getFragments(), so both work on one list.
        fragments = new ArrayList<>();
        presenter = new MultipleChoicePresenterImpl(getActivity(), data, this);
        presenter.setFragments(fragments);
        presenter.setTitles(initTitles);
        // With no preselected first level, only the first list is built. Otherwise applySelection
        // rebuilds every level up to the deepest preselected index. For example, (2, 0, -1) yields
        // a first-level tab showing entry 2 and a second-level tab showing child 0.
        if (selectedCampus == -1) {
            presenter.createCampusFragment();
        } else {
            presenter.applySelection(selectedCampus, selectedCanteen, selectedTeam);
        }
        adapter = new TeamPagerAdapter(getChildFragmentManager());
        vpView.setNoScroll(false);
        adapter.setFragments(presenter.getFragments());
        adapter.setTitles(initTitles);
        vpView.setAdapter(adapter);
        int count = presenter.getFragments() != null ? presenter.getFragments().size() : 0;
        if (count > 0) {
            vpView.setCurrentItem(count);
        }
        // setupWithViewPager reads the pager's adapter, so it must run after setAdapter.
        tabs.setupWithViewPager(vpView);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        return view;
    }

    private void setTitle(String string) {
        if (tvTitle != null && !TextUtils.isEmpty(string)) {
            tvTitle.setText(string);
        }
    }

    private void setTitleVisible(int i) {
        if (llTitle != null && i != -1) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Must be called before the view is created; onClose, onFinished and the empty-data handling
     * all depend on it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the close icon is routed here, and it requires a listener to be set.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                listener.onClose();
                break;
        }
    }

    /**
     * -1 leaves the icon as the layout defines it, -2 hides it, and any other value is treated as
     * a drawable resource id and shown.
     */
    public void setIcon(int resId) {
        if (resId != -1 && resId != -2) {
            if (ivClose != null) {
                ivClose.setVisibility(View.VISIBLE);
                ivClose.setImageResource(resId);
            }
        } else if (resId == -2) {
            if (ivClose != null) {
                ivClose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the dialog's owner. onItemSelected receives the three indices, with -1 for
     * levels the pick did not reach.
     */
    public interface OnItemClickListener {
        void onClose();

        void onItemSelected(int selectedCampus, int selectedCanteen, int selectedTeam);

        void onFinished();

    }

    @Override
    public void onSelected(int selectedCampus, int selectedCanteen, int selectedTeam) {
        if (listener != null) {
            listener.onItemSelected(selectedCampus, selectedCanteen, selectedTeam);
        }
    }

    @Override
    public void onFinished() {
        // Dismisses only when a listener exists; without one, the dialog stays open after the
        // presenter finishes.
        if (listener != null) {
            dismiss();
            listener.onFinished();
        }
    }

    @Override
    public void onFragmentsUpdated(ArrayList<ChoiceBaseFragment> fragments, int currentItem) {
        // The fragments argument is the presenter's own list, the same one that getFragments()
        // returns. The adapter gets it again, and notifyDataSetChanged rebuilds the pages and tabs
        // before the pager moves.
        if (adapter != null) {
            adapter.setFragments(presenter.getFragments());
            adapter.notifyDataSetChanged();
            if (vpView != null) {
                vpView.setCurrentItem(currentItem);
            }
        }
    }
}
