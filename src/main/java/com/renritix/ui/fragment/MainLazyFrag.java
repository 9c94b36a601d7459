/*
 * Abstract base fragment: a subclass supplies a layout id through setLayout and a setup hook
 * through initView. onCreateView inflates the layout without attaching it and stores the context.
 * onViewCreated binds the annotated views and then calls initView, so those fields are already set
 * inside the hook. onDestroyView unbinds them again.
 */
package com.renritix.ui.fragment;

import android.annotation.SuppressLint;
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

public abstract class MainLazyFrag extends Fragment {

    private Unbinder unbinder;
    protected abstract int setLayout();

    protected abstract void initView(View view);
    @SuppressLint("StaticFieldLeak")
    public static Context fragmentContext;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(setLayout(), container, false);
        fragmentContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onViewCreated, so this call depends on onViewCreated having run
        // for this view.
        unbinder.unbind();
    }
}
