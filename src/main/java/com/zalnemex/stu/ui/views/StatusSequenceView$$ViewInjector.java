/*
 * Binds the inflated status layout to the fields of StatusSequenceView through ButterKnife. The
 * four labels are looked up by id and cast to TextView, while the three normal and three active
 * connector points are kept as plain views. Every lookup is required, so a layout lacking any of
 * these ids fails during injection. reset nulls all ten fields, dropping the references to the
 * layout.
 */
package com.zalnemex.stu.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class StatusSequenceView$$ViewInjector<T extends StatusSequenceView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mTV1 = finder.castView(finder.findRequiredView(source, R.id.status_sequence_tv1, "field 'mTV1'"), R.id.status_sequence_tv1, "field 'mTV1'");
        target.mTV2 = finder.castView(finder.findRequiredView(source, R.id.status_sequence_tv2, "field 'mTV2'"), R.id.status_sequence_tv2, "field 'mTV2'");
        target.mTV3 = finder.castView(finder.findRequiredView(source, R.id.status_sequence_tv3, "field 'mTV3'"), R.id.status_sequence_tv3, "field 'mTV3'");
        target.mTV4 = finder.castView(finder.findRequiredView(source, R.id.status_sequence_tv4, "field 'mTV4'"), R.id.status_sequence_tv4, "field 'mTV4'");
        // The connector points are not cast, since the view only toggles their visibility.
        target.points1 = finder.findRequiredView(source, R.id.status_sequence_point1, "field 'points1'");
        target.points2 = finder.findRequiredView(source, R.id.status_sequence_point2, "field 'points2'");
        target.points3 = finder.findRequiredView(source, R.id.status_sequence_point3, "field 'points3'");
        target.pointsActive1 = finder.findRequiredView(source, R.id.status_sequence_point1_active, "field 'pointsActive1'");
        target.pointsActive2 = finder.findRequiredView(source, R.id.status_sequence_point2_active, "field 'pointsActive2'");
        target.pointsActive3 = finder.findRequiredView(source, R.id.status_sequence_point3_active, "field 'pointsActive3'");
    }

    /**
     * Clears exactly the ten fields that inject assigns.
     */
    @Override public void reset(T target) {
        target.mTV1 = null;
        target.mTV2 = null;
        target.mTV3 = null;
        target.mTV4 = null;
        target.points1 = null;
        target.points2 = null;
        target.points3 = null;
        target.pointsActive1 = null;
        target.pointsActive2 = null;
        target.pointsActive3 = null;
    }
}
