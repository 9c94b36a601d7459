package com.renritix.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment. Subclasses set LayoutId in onCreate(); onCreateView inflates it, binds the views
 * (ButterKnife, through the *_ViewBinding classes), creates the presenter, attaches this fragment
 * to it and calls initView(). When the view goes away the presenter is detached; the bound views
 * are released in onDestroy().
 */
public abstract class LusTiHoodBaseFragment<V, P extends BasePresenter<V>> extends Fragment {

    /**
     * Layout of the fragment, set by the subclass in onCreate().
     */
    protected int LayoutId;
    /**
     * The host activity.
     */
    protected Context context;
    protected P mPresenter;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            attachPresenter();
        }
        initView();
        return view;
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        mPresenter.attachView((V) this);
    }

    /**
     * @return the presenter of this page, or null when it has none
     */
    protected abstract P createPresenter();

    /**
     * Views are bound and the presenter attached when this runs.
     */
    protected abstract void initView();

    /**
     * Shows a progress dialog with the given message (one dialog per page).
     */
    public void showDialog(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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
    public void onDestroyView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        // Results that arrive while the page has no view are dropped (getView() is null).
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
