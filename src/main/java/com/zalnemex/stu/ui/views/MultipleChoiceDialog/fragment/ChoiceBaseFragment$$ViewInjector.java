/*
 * Binds the fragment's list view from the inflated item layout, which must contain the listview
 * id, and clears the reference again in reset.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class ChoiceBaseFragment$$ViewInjector<T extends ChoiceBaseFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.listview = ((ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.listview, "field 'listview'"),
                R.id.listview, "field 'listview'"));
    }

    @Override
    public void reset(T target) {
        target.listview = null;
    }
}
