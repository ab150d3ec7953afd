package com.zalnemex.stu.ui.views.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Last row of a paged list: nothing while Normal, a spinner while Loading, an end note at TheEnd
 * and a tap-to-retry note after a network error.
 */
public class LoadingFooter extends LinearLayout {

    protected State mState = State.Normal;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding, padding, 0, padding);
        addView(textView);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                textView.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                textView.setText("加载中...");
                break;
            case TheEnd:
                textView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                break;
            case NetWorkError:
                textView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText("网络不给力，点击重试");
                break;
            default:
                // Nothing shown, but the row keeps its height, so that reaching it counts as the
                // list's last row shown and loads the next page.
                textView.setVisibility(INVISIBLE);
                progressBar.setVisibility(GONE);
                break;
        }
    }

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
