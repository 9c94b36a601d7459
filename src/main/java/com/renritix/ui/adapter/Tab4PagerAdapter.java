/*
 * The length of the title array sets the page count, so adding a title adds a page whose category
 * code is its index. getItem and getPageTitle read the same index.
 */
package com.renritix.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renritix.R;
import com.renritix.ui.fragment.SceneListFragment;
import com.renritix.utils.DisplayUtils;

/**
 * 场景页的 ViewPager：每页一个 SceneListFragment，参数 "code" 就是页下标
 * （0 全部，1 气象，2 通用，3 自定义），标题来自 R.array.scene_tab_titles。
 * <p>
 * SceneViewPagerFragment 每次显示都新建 ViewPager 和本适配器（传入的是它的子 FragmentManager），
 * 所以每个适配器新建自己的页面，而不是按 tag 找回还挂在旧 ViewPager 上的页面。
 */
public class Tab4PagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public Tab4PagerAdapter(FragmentManager fm) {
        super(fm);
        titles = DisplayUtils.getStringArray(R.array.scene_tab_titles);
    }

    /**
     * A state adapter can destroy a page that has scrolled away, keeping only its saved state.
     * This then runs again to rebuild that page, so every call must return a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        SceneListFragment fragment = new SceneListFragment();
        Bundle bundle = new Bundle();
        // Arguments are set before the pager adds the fragment, which setArguments needs. For
        // example, the third tab gets code 2.
        bundle.putInt("code", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
