/*
 * Contract the dialog uses to build the level fragments. setFragments must come before
 * createCampusFragment or applySelection, which fill that list. getFragments returns the list for
 * the pager adapter.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.presenter;

import com.zalnemex.stu.ui.views.MultipleChoiceDialog.fragment.ChoiceBaseFragment;

import java.util.ArrayList;
import java.util.List;

public interface MultipleChoicePresenter {
    ChoiceBaseFragment createCampusFragment();

    List<ChoiceBaseFragment> applySelection(int selectCampus, int selectCanteen, int selectTeam);

    void setFragments(ArrayList<ChoiceBaseFragment> fragments);

    ArrayList<ChoiceBaseFragment> getFragments();

    void setTitles(ArrayList<String> titles);

}
