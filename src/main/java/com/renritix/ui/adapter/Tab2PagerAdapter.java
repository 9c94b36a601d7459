package com.renritix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renritix.R;
import com.renritix.ui.fragment.EnvironmentalFragment;
import com.renritix.ui.fragment.EquipmentFragment1;
import com.renritix.utils.DisplayUtils;

/**
 * EquipmentAc's pages, one per title of R.array.tab2_titles: the controllers of the field
 * (EquipmentFragment1) and its sensors (EnvironmentalFragment). Both read the field from the stored
 * "filedId".
 */
public class Tab2PagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public Tab2PagerAdapter(FragmentManager fm) {
        super(fm);
        titles = DisplayUtils.getStringArray(R.array.tab2_titles);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new EquipmentFragment1();
            case 1:
            default:
                return new EnvironmentalFragment();
        }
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
