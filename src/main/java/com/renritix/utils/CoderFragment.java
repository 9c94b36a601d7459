/*
 * Debug helper that logs, under tag CoderFragment, each fragment of a FragmentManager whose
 * user-visible hint is set and, separately, each one that is resumed, so one fragment can appear
 * twice.
 */
package com.renritix.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.util.List;

public class CoderFragment {
    /**
     * 根据 Fragment 是否可见打印前台 Fragment
     */
    public static void currentFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getUserVisibleHint()) {  //打印从上到下依次可见的Fragment
                Log.e("CoderFragment", "前台Fragment:" + fragment);
            }
            if (fragment.isResumed()) {    //打印已被激活的Fragment
                Log.e("CoderFragment", "----已激活(Resumed)Fragment:" + fragment);
            }
        }
    }
}
