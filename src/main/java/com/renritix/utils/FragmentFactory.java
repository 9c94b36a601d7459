/*
 * Maps a tab index to a new page fragment. Each call builds a fresh instance.
 */
package com.renritix.utils;

import android.support.v4.app.Fragment;

import com.renritix.ui.fragment.EnvironmentalFragment;
import com.renritix.ui.fragment.EquipmentFragment1;
import com.renritix.ui.fragment.EquipmentFragment2;

/**
 * Pages of the three-tab (non-expanding) pagers.
 */
public class FragmentFactory {

    /**
     * @param position 0: controllers, 1: equipment, 2: environment (sensor values)
     */
    public static Fragment createThreeForNoExpand(int position) {
        switch (position) {
            case 0:
                return new EquipmentFragment1();
            case 1:
                return new EquipmentFragment2();
            // Any position other than 0 or 1, negatives included, gives the environment page.
            default:
                return new EnvironmentalFragment();
        }
    }
}
