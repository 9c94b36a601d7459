/*
 * Supplies a fragment pager whose page count and titles come from one of two string arrays chosen
 * by the constructor flag, while each page's fragment comes from FragmentFactory by position.
 */
package com.renritix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renritix.R;
import com.renritix.utils.DisplayUtils;
import com.renritix.utils.FragmentFactory;

public class Tab3PagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    public Tab3PagerAdapter(FragmentManager fm, boolean isTab1) {
        super(fm);
        if (isTab1) {
            titles = DisplayUtils.getStringArray(R.array.tab1_titles);
        } else {
            titles = DisplayUtils.getStringArray(R.array.tab3_titles);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment does not depend on isTab1; both title sets use the same factory method.
        return FragmentFactory.createThreeForNoExpand(position);
    }

    @Override
    public int getCount() {
        // The length of the chosen title array sets the number of pages.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
