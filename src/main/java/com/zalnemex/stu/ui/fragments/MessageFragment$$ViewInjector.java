/*
 * Binds the message screen's views into a MessageFragment and wires the repair box's tap to
 * onRepairBoxClick. inject looks up each view by resource ID inside the source, casts it to the
 * field's type and assigns it. Every lookup is required, so a layout missing any of these IDs
 * fails during inject rather than later. reset nulls the same thirteen fields again, so any
 * fragment code that can run after reset has to check these references for null.
 */
package com.zalnemex.stu.ui.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the given description in its message when the ID is absent, and
     * castView fails the same way when the found view is not of the field's type; the quoted text
     * is used in those messages.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_repair_icon, "field 'msgRepairIcon'");
        target.repairIcon = finder.castView(view, R.id.msg_repair_icon, "field 'msgRepairIcon'");
        view = finder.findRequiredView(source, R.id.msg_repair_desc, "field 'msgRepairDesc'");
        target.repairDesc = finder.castView(view, R.id.msg_repair_desc, "field 'msgRepairDesc'");
        view = finder.findRequiredView(source, R.id.msg_repair_date, "field 'msgRepairDate'");
        target.repairDate = finder.castView(view, R.id.msg_repair_date, "field 'msgRepairDate'");
        // The same view is both stored in repairBox and given the listener;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap opens the repair screen once.
        view = finder.findRequiredView(source, R.id.msg_repair_box, "field 'msgRepairBox' and method 'clickRepairMessage'");
        target.repairBox = finder.castView(view, R.id.msg_repair_box, "field 'msgRepairBox'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onRepairBoxClick();
                    }
                });
        // The ssp box below is bound as a field only and gets no click listener here.
        view = finder.findRequiredView(source, R.id.msg_ssp_icon, "field 'msgSspIcon'");
        target.sspIcon = finder.castView(view, R.id.msg_ssp_icon, "field 'msgSspIcon'");
        view = finder.findRequiredView(source, R.id.msg_ssp_desc, "field 'msgSspDesc'");
        target.sspDesc = finder.castView(view, R.id.msg_ssp_desc, "field 'msgSspDesc'");
        view = finder.findRequiredView(source, R.id.msg_ssp_date, "field 'msgSspDate'");
        target.sspDate = finder.castView(view, R.id.msg_ssp_date, "field 'msgSspDate'");
        view = finder.findRequiredView(source, R.id.msg_ssp_box, "field 'msgSspBox'");
        target.sspBox = finder.castView(view, R.id.msg_ssp_box, "field 'msgSspBox'");
        view = finder.findRequiredView(source, R.id.message_item_show, "field 'messageItemShow'");
        target.messageScroll = finder.castView(view, R.id.message_item_show, "field 'messageItemShow'");
        // Both ViewStubs are stored uninflated; the fragment inflates them when it first needs the
        // empty or no-network overlay.
        view = finder.findRequiredView(source, R.id.vs_message_empt, "field 'vsMessageEmpt'");
        target.emptyStub = finder.castView(view, R.id.vs_message_empt, "field 'vsMessageEmpt'");
        view = finder.findRequiredView(source, R.id.vs_no_net, "field 'vsNoNet'");
        target.noNetStub = finder.castView(view, R.id.vs_no_net, "field 'vsNoNet'");
        view = finder.findRequiredView(source, R.id.msg_baoxiu_tag, "field 'msgBaoxiuTag'");
        target.repairTag = finder.castView(view, R.id.msg_baoxiu_tag, "field 'msgBaoxiuTag'");
        view = finder.findRequiredView(source, R.id.msg_ssp_tag, "field 'msgSspTag'");
        target.sspTag = finder.castView(view, R.id.msg_ssp_tag, "field 'msgSspTag'");
    }

    /**
     * Only the field references are cleared; the listener set on the repair box stays attached to
     * that view.
     */
    @Override public void reset(T target) {
        target.repairIcon = null;
        target.repairDesc = null;
        target.repairDate = null;
        target.repairBox = null;
        target.sspIcon = null;
        target.sspDesc = null;
        target.sspDate = null;
        target.sspBox = null;
        target.messageScroll = null;
        target.emptyStub = null;
        target.noNetStub = null;
        target.repairTag = null;
        target.sspTag = null;
    }
}
