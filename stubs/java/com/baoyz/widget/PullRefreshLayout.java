// Stand-in for the PullRefreshLayout library (not served by any registry here), written from the app's calls.
package com.baoyz.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Layout around one scrollable child: pulling the child down past its top shows a spinner and
 * calls the refresh listener; setRefreshing(false) hides the spinner. The pull gesture and spinner
 * are the support library's SwipeRefreshLayout.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the user has pulled to refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
