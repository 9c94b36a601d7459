package com.renritix.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity. onCreate sets the layout from getLayoutId(), binds the views (ButterKnife, through
 * the *_ViewBinding classes), creates the presenter and attaches this activity to it, then calls
 * initView(), initData() and initListener() in that order.
 * <p>
 * Subclasses that pass a view type V they do not implement never get a view from their presenter
 * (the attach is unchecked); createPresenter() may return null.
 */
public abstract class LusTiHoodBaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    protected Context context;
    protected P mPresenter;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            attachPresenter();
        }
        initView();
        initData();
        initListener();
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        // Only an activity that implements V is ever used as V by its presenter.
        mPresenter.attachView((V) this);
    }

    /**
     * @return the presenter of this screen, or null when it has none
     */
    protected abstract P createPresenter();

    /**
     * @return the layout set as content view
     */
    protected abstract int getLayoutId();

    /**
     * Views are bound and the presenter attached when this runs.
     */
    public void initView() {
    }

    /**
     * Runs after initView().
     */
    public void initData() {
    }

    /**
     * Runs after initView() and initData().
     */
    public void initListener() {
    }

    /**
     * Shows a progress dialog with the given message (one dialog per screen).
     */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
