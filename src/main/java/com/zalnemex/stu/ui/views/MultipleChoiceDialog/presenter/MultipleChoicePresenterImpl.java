/*
 * Builds and updates the picker's level fragments from a nested data tree, where each entry's
 * getSub_list holds the next level down. The list given to setFragments keeps level N at index N.
 * Every fragment reports taps to onItemClick with its tag, which records the chosen index and then
 * either fills the next level or ends the pick. A pick ends when the chosen entry has no children
 * or a third-level row is chosen. In that case onSelected carries the indices, with -1 for unused
 * levels, followed by onFinished. Otherwise onFragmentsUpdated tells the dialog to rebind the
 * pager and move to the next level.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.fragment.ChoiceBaseFragment;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoicePresenterImpl implements ChoiceBaseFragment.OnClickItemListener, MultipleChoicePresenter {
    private Context context;
    private List<SubListbean> data;
    /**
     * The most recently created fragment for each level; the fragments list is what the pager
     * actually shows.
     */
    private ChoiceBaseFragment campusFragment, canteenFragment, teamFragment;
    private ArrayList<ChoiceBaseFragment> fragments;
    private ArrayList<String> titles;
    /**
     * Chosen index per level; -1 while nothing is chosen at that level.
     */
    private int selectedCampus = -1;
    private int selectedCanteen = -1;
    private int selectedTeam = -1;
    private MultipleChoiceSelectlistener listener;

    public MultipleChoicePresenterImpl(Context context, List<SubListbean> data, MultipleChoiceSelectlistener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ChoiceBaseFragment createCampusFragment() {
        return createCampusFragment(-1);
    }

    /**
     * Clears the list down to just this fragment, so deeper levels are dropped; setFragments must
     * have been called first. An index other than -1 marks that row and names the tab after
     * data.get(index).
     */
    public ChoiceBaseFragment createCampusFragment(int index) {
        campusFragment = new ChoiceBaseFragment();
        campusFragment.setOnClickItemListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("select_data_tag", 0);
        // The cast succeeds only if the data list is an ArrayList at runtime; the dialog passes
        // the one that getParcelableArrayList returned.
        bundle.putParcelableArrayList("choice_data", (ArrayList<? extends Parcelable>) data);
        campusFragment.setArguments(bundle);
        campusFragment.setSelectedPosition(index);
        if (index != -1)
            campusFragment.setTitle(data.get(index).getName());
        if (fragments.size() > 0)
            fragments.clear();
        fragments.add(campusFragment);
        return campusFragment;
    }

    public ChoiceBaseFragment createCanteenFragment(int campus) {
        return createCanteenFragment(campus, -1);
    }

    /**
     * Removes any entry at index 1 and appends the new fragment. With a list of [first] or [first,
     * second], the result is [first, newSecond].
     */
    public ChoiceBaseFragment createCanteenFragment(int campus, int canteen) {
        canteenFragment = new ChoiceBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_data_tag", 1);
        bundle.putParcelableArrayList("choice_data", (ArrayList<? extends Parcelable>) data.get(campus).getSub_list());
        canteenFragment.setArguments(bundle);
        canteenFragment.setSelectedPosition(canteen);
        if (canteen != -1)
            canteenFragment.setTitle(data.get(campus).getSub_list().get(canteen).getName());
        canteenFragment.setOnClickItemListener(this);
        if (fragments.size() > 1) {
            fragments.remove(1);
        }
        fragments.add(canteenFragment);
        return canteenFragment;
    }

    public ChoiceBaseFragment createTeamFragment(int campus, int canteen) {
        return createTeamFragment(campus, canteen, -1);
    }

    /**
     * Appends without removing anything. onItemClick calls it only while fewer than three levels
     * exist, and applySelection calls it right after the list was cut back to two.
     */
    public ChoiceBaseFragment createTeamFragment(int campus, int canteen, int team) {
        teamFragment = new ChoiceBaseFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("select_data_tag", 2);
        bundle2.putParcelableArrayList("choice_data", (ArrayList<? extends Parcelable>) data.get(campus).getSub_list().get(canteen).getSub_list());
        teamFragment.setArguments(bundle2);
        teamFragment.setSelectedPosition(team);
        if (team != -1)
            teamFragment.setTitle(data.get(campus).getSub_list().get(canteen).getSub_list().get(team).getName());
        teamFragment.setOnClickItemListener(this);
        fragments.add(teamFragment);
        return teamFragment;
    }

    /**
     * Empties a level's rows, clears its selection and relabels it. It is used for the third level
     * after a different first-level row is chosen.
     */
    private void resetFragment(int index) {
        if (fragments.size() > index) {
            fragments.get(index).setSelectedPosition(-1);
            fragments.get(index).setTitle(titles == null ? "请选择" : titles.get(2));
            fragments.get(index).clearItems();
        }
    }

    @Override
    public List<ChoiceBaseFragment> applySelection(int selectCampus, int selectCanteen, int selectTeam) {
        selectedCampus = selectCampus;
        selectedCanteen = selectCanteen;
        selectedTeam = selectTeam;
        if (selectedCampus != -1) {
            createCampusFragment(selectCampus);
        }
        if (selectedCanteen != -1) {
            createCanteenFragment(selectCampus, selectCanteen);
        }
        if (selectedTeam != -1) {
            createTeamFragment(selectCampus, selectCanteen, selectTeam);
        }
        return getFragments();
    }

    @Override
    public void setFragments(ArrayList<ChoiceBaseFragment> fragments) {
        // A null argument gets a fresh empty list; callers must then read it back with
        // getFragments to share it.
        this.fragments = fragments == null ? new ArrayList<ChoiceBaseFragment>() : fragments;
    }

    @Override
    public ArrayList<ChoiceBaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    @Override
    public void onItemClick(int index, int tag) {
        switch (tag) {
            case 0://校区
                // A newly chosen first-level row either creates or refills the second level, or
                // ends the pick with (index, -1, -1) when the entry has no children.
                if (index != selectedCampus) {
                    selectedCampus = index;
                    fragments.get(tag).setSelectedPosition(selectedCampus);
                    fragments.get(tag).setTitle(data.get(index).getName());
                    LogUtils.logDebug("selectCampus=" + selectedCampus);
                    if (data.get(selectedCampus).getSub_list() != null && data.get(selectedCampus).getSub_list().size() > 0) {
                        // Only the first level exists so far, so a second-level fragment is
                        // created. Otherwise the existing one is refilled with the new children
                        // and unselected, and any third level is emptied.
                        if (fragments.size() < 2) {
                            createCanteenFragment(selectedCampus);
                        } else {
                            selectedCanteen = -1;
                            fragments.get(tag + 1).setSelectedPosition(selectedCanteen);
                            fragments.get(tag + 1).setItems(data.get(selectedCampus).getSub_list());
                            // selectedCanteen was just set to -1, so this always sets an empty
                            // title.
                            fragments.get(tag + 1).setTitle(selectedCanteen == -1 ? "" : data.get(selectedCampus).getSub_list().get(index).getName());
                            if (fragments.size() > 2) {
                                resetFragment(2);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onSelected(selectedCampus, -1, -1);
                            listener.onFinished();
                        }
                        break;
                    }
                } else {
                    // Tapping the already-chosen row again ends the pick only when that entry has
                    // no children; with children, it falls through and the pager just moves to the
                    // next level.
                    if (data.get(selectedCampus).getSub_list() != null && data.get(selectedCampus).getSub_list().size() > 0) {

                    } else {
                        if (listener != null) {
                            listener.onSelected(selectedCampus, -1, -1);
                            listener.onFinished();
                        }
                        break;
                    }
                }
                // Reached only when a next level exists; moves the pager to page tag + 1.
                listener.onFragmentsUpdated(fragments, tag + 1);
                break;
            case 1://餐厅
                // Same handling one level down: a new second-level row creates or refills the
                // third level, and a childless entry ends the pick with the third index at -1.
                if (selectedCanteen != index) {
                    selectedCanteen = index;
                    fragments.get(tag).setSelectedPosition(selectedCanteen);
                    fragments.get(tag).setTitle(
                            (selectedCampus == -1 || selectedCanteen != -1) ? data.get(selectedCampus).getSub_list().get(selectedCanteen).getName() : "");
                    if (data.get(selectedCampus).getSub_list().get(selectedCanteen).getSub_list() != null && data.get(selectedCampus).getSub_list().get(selectedCanteen).getSub_list().size() > 0) {
                        if (fragments.size() < 3) {
                            createTeamFragment(selectedCampus, selectedCanteen);
                        } else {
                            selectedTeam = -1;
                            fragments.get(tag + 1).setSelectedPosition(selectedTeam);
                            fragments.get(tag + 1).setItems(data.get(selectedCampus).getSub_list().get(index).getSub_list());
                            // selectedTeam is -1 here, so the title is set to an empty string.
                            fragments.get(tag + 1).setTitle(selectedTeam == -1 ? "" : data.get(selectedCampus).getSub_list().get(index).getSub_list().get(selectedTeam).getName());
                        }
                    } else {
                        if (listener != null) {
                            listener.onSelected(selectedCampus, selectedCanteen, -1);
                            listener.onFinished();
                        }
                        break;
                    }
                } else {
                    if (data.get(selectedCampus).getSub_list().get(selectedCanteen).getSub_list() != null && data.get(selectedCampus).getSub_list().get(selectedCanteen).getSub_list().size() > 0) {

                    } else {
                        if (listener != null) {
                            listener.onSelected(selectedCampus, selectedCanteen, -1);
                            listener.onFinished();
                        }
                        break;
                    }
                }
                listener.onFragmentsUpdated(fragments, tag + 1);
                break;
            case 2:
                // A third-level tap counts only after a second-level row has been chosen, and then
                // all three indices are reported and the pick finishes. Otherwise a toast asks for
                // the previous level, named from titles.get(tag - 1) when titles exist, and the
                // pager goes back one page.
                if (selectedCanteen != -1) {
                    selectedTeam = index;
                    fragments.get(tag).setSelectedPosition(selectedTeam);
                    fragments.get(tag).setTitle(selectedTeam == -1 ? "" : data.get(selectedCampus).getSub_list().get(selectedCanteen).getSub_list().get(selectedTeam).getName());
                    if (listener != null) {
                        listener.onSelected(selectedCampus, selectedCanteen, selectedTeam);
                        listener.onFinished();
                    }
                    listener.onFragmentsUpdated(fragments, tag);
                } else {
                    Toast.makeText(context, "请先选择" + (titles == null ? "区域" : titles.get(tag - 1)), Toast.LENGTH_SHORT).show();
                    listener.onFragmentsUpdated(fragments, tag - 1);
                }
                break;
        }

    }

    /**
     * Implemented by the dialog. onFragmentsUpdated passes the page to show next, and onFinished
     * always follows onSelected.
     */
    public interface MultipleChoiceSelectlistener {
        void onSelected(int campus, int canteen, int team);

        void onFragmentsUpdated(ArrayList<ChoiceBaseFragment> fragments, int currentItem);

        void onFinished();
    }

}
