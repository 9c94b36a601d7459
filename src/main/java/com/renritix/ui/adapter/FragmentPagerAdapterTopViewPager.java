/*
 * Supplies MainAc's pager from a list built by the caller. The adapter keeps that list's reference
 * rather than copying it, so the page count and the pages follow whatever the list holds.
 */
package com.renritix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * MainAc's pages: the fragments of the list, in its order (page i is fragments.get(i)).
 */
public class FragmentPagerAdapterTopViewPager extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentPagerAdapterTopViewPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // With a null list getCount reports zero, so the pager never asks for a page. A position
        // outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
