package com.renritix.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.fragment.VideoPlayFragment;
import com.renritix.utils.AcUtils;
import com.renritix.utils.Constants;
import com.renritix.utils.IntentMsg;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.TabPageIndicator;
import com.renritix.view.LusTiHoodTitle;

/**
 * 地块视频: the camera of one field, opened from a home page when the field has a video. The
 * IntentMsg carries the camera (videoBean), the field id (firmId) and the field name (title). The
 * camera becomes Constants.videoBean, which the page's pan / zoom pad (VideoPlayFragment) drives.
 */
public class VideoPlayAc extends LusTiHoodBaseActivity {
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.ac_video_title)
    LusTiHoodTitle mPortraitTitleBar;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_video;
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState(this, mPortraitTitleBar.getStatusView());
        mPortraitTitleBar.setBackClickListener(v -> onBackPressed());
        IntentMsg intentMsg = AcUtils.getExtraIntentMsg(this);
        if (intentMsg != null) {
            Constants.videoBean = intentMsg.videoBean;
            mPortraitTitleBar.setTitleText(intentMsg.title);
        }
        // 一个地块一个摄像头: one page
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new VideoPlayFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.video_tab);
            }
        });
        indicator.setViewPager(mViewPager);
    }
}
