/*
 * Hosts a tabbed pager whose pages come from Tab4PagerAdapter. A tab indicator is bound to the
 * pager and then styled in code: mode, indicator colour and height, text colours and text size.
 */
package com.renritix.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.Tab4PagerAdapter;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.utils.DecoratorViewPager;
import com.renritix.utils.DisplayUtils;
import com.renritix.utils.TabPageIndicator;

/**
 * 实现ViewPager
 */
public class SceneViewPagerFragment extends LusTiHoodBaseFragment {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.container)
    DecoratorViewPager mViewPager;
    private Tab4PagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_scene_viewpager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new Tab4PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setNestedParent((ViewGroup) mViewPager.getParent());
        // The indicator is bound to the pager first; setTabPagerIndicator afterwards changes only
        // its appearance.
        indicator.setViewPager(mViewPager);
        setTabPagerIndicator();

    }

    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME);
        indicator.setIndicatorColor(getResources().getColor(R.color.c_409eff));
        // The height 8 is passed as is, unlike the text size below, which is converted from sp to
        // pixels.
        indicator.setIndicatorHeight(8);
        indicator.setTextColorSelected(getResources().getColor(R.color.input_color));
        indicator.setTextColor(getResources().getColor(R.color.input_color));
        // 18 sp is converted to pixels with DisplayUtils, using the application instance as
        // context.
        indicator.setTextSize(DisplayUtils.sp2px(MyApplication.getInstance(), 18));
    }

}
