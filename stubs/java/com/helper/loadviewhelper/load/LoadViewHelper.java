// Stand-in for the LoadViewHelper library (not served by any registry here), written from the app's calls.
package com.helper.loadviewhelper.load;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a loading, empty or error view in the place of a content view (same parent, position and
 * layout params), and the content view again with {@link #showContent()}. A tap on the error view
 * calls the reload listener.
 */
public class LoadViewHelper {

    private final View contentView;
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private View current;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private OnReloadListener listener;

    public LoadViewHelper(View contentView) {
        this.contentView = contentView;
        this.current = contentView;
    }

    /**
     * Called when the error view is tapped.
     */
    public interface OnReloadListener {
        void onReload();
    }

    public void setListener(OnReloadListener listener) {
        this.listener = listener;
    }

    /**
     * A spinner with "加载中..." on the given background colour.
     */
    public void showLoading(int backgroundColor) {
        if (loadingView == null) {
            Context context = contentView.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            layout.addView(text(context, "加载中..."));
            loadingView = layout;
        }
        loadingView.setBackgroundColor(backgroundColor);
        show(loadingView);
    }

    /**
     * "暂无数据" on the given background colour.
     */
    public void showEmpty(int backgroundColor) {
        if (emptyView == null) {
            emptyView = text(contentView.getContext(), "暂无数据");
        }
        emptyView.setBackgroundColor(backgroundColor);
        show(emptyView);
    }

    /**
     * A load failure; a tap on it calls the reload listener.
     */
    public void showError() {
        if (errorView == null) {
            errorView = text(contentView.getContext(), "加载失败，点击重试");
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload();
                    }
                }
            });
        }
        show(errorView);
    }

    public void showContent() {
        show(contentView);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private void show(View view) {
        if (parent == null) {
            parent = (ViewGroup) contentView.getParent();
            params = contentView.getLayoutParams();
        }
        if (view == current) {
            return;
        }
        int index = parent.indexOfChild(current);
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        current = view;
    }
}
