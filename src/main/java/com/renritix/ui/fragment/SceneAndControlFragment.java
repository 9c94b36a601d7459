package com.renritix.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renritix.R;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.utils.SystemBarManager;
import com.renritix.view.LusTiHoodTitle;

/**
 * 组件控制和场景模块
 */
public class SceneAndControlFragment extends LusTiHoodBaseFragment {

    @BindView(R.id.tv_scene)
    TextView tv_scene;

    @BindView(R.id.tv_control)
    TextView tv_control;

    @BindView(R.id.main_fragment_title)
    LusTiHoodTitle title;

    /**
     * Both children are created once and reused, so switching tabs swaps the same instances in and
     * out; only a scene pager that was replaced is made anew (see changeFragment).
     */
    private  SceneViewPagerFragment scenePagerFragment = new SceneViewPagerFragment();
    private  ControlNewFragmentClm controlFragment = new ControlNewFragmentClm();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_scene_and_control;

    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // The scene tab content is shown first.
        changeFragment(scenePagerFragment);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_scene, R.id.tv_control})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scene:
                // Both backgrounds are set on each click so exactly one tab looks selected.
                tv_scene.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_scene_selected));
                tv_control.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_scene_select));
                changeFragment(scenePagerFragment);
                break;

            case R.id.tv_control:
                tv_control.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_scene_selected));
                tv_scene.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_scene_select));
                changeFragment(controlFragment);
                break;

        }
    }


    private void changeFragment(LusTiHoodBaseFragment fragment) {
        // A replaced scene pager lost its pages with it, so it comes back as a new one.
        if (fragment == scenePagerFragment && !fragment.isAdded()) {
            fragment = scenePagerFragment = new SceneViewPagerFragment();
        }
        // The child manager keeps the tab content inside this fragment's view. replace removes
        // whatever fl_layout holds, and commit runs asynchronously.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_layout, fragment);
        transaction.commit();

    }

}
