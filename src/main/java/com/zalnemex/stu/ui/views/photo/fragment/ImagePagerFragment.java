package com.zalnemex.stu.ui.views.photo.fragment;

import android.support.v4.app.Fragment;

/**
 * Full-size view of picked photos shown over the grid; the picker closes it with exit.
 */
public class ImagePagerFragment extends Fragment {

    /**
     * Leaves the pager; endAction then runs, e.g. to pop it from the back stack.
     */
    public void exit(Runnable endAction) {
        if (endAction != null) {
            endAction.run();
        }
    }
}
