/*
 * Shows three inflated layouts as swipeable pages in a ViewPager. Each page view is created once
 * in onCreate and kept in a list. The adapter attaches a view when the pager needs it, detaches it
 * when the pager drops it, and uses the view itself as the page key.
 */
package com.renritix.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renritix.R;

import java.util.ArrayList;

public class TestAc extends AppCompatActivity {

    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private int lastPointPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_test);
        viewPager = findViewById(R.id.test_viewpager);
        LayoutInflater inflater = getLayoutInflater();
        // The layouts are inflated without a parent so that the pager can add them to its
        // container later.
        View view = inflater.inflate(R.layout.ac_splash, null);
        View view1 = inflater.inflate(R.layout.frag_cmzh, null);
        View view2 = inflater.inflate(R.layout.ac_video, null);
        pageViews = new ArrayList<>();
        pageViews.add(view);
        pageViews.add(view1);
        pageViews.add(view2);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Page keys are the views returned by instantiateItem, so identity comparison is
                // enough.
                return view == object;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only removed from the container and stays in pageViews, so the same
                // instance is added again when the page returns.
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
