/*
 * Builds one page per entry of Constants.allVideoModels, turning each entry into a VideoBean with
 * a camera number and device serial, and keeps titles and beans at the same index. Every page is a
 * new VideoPlayFragment with no arguments, so pages differ only through the shared
 * Constants.videoBean. That bean is set from the intent when one is passed and replaced on each
 * page change. The pager opens at the passed index, and the tab indicator is attached last.
 */
package com.renritix.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.fragment.VideoPlayFragment;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.SingleBaseModel;
import com.renritix.utils.AcUtils;
import com.renritix.utils.Constants;
import com.renritix.utils.IntentMsg;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.TabPageIndicator;
import com.renritix.view.LusTiHoodTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 农场全部视频: one page per camera of the farm (Constants.allVideoModels, kept by ManagerAc),
 * opened from AllVideoListAc at the tapped video (IntentMsg.nowVideoIndex). The camera of the page
 * shown is Constants.videoBean, which the page's pan / zoom pad (VideoPlayFragment) drives. The
 * title is the farm's name stored as "FramName".
 */
public class SingleVideoPlayAc extends LusTiHoodBaseActivity {
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.ac_video_title)
    LusTiHoodTitle mPortraitTitleBar;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;

    /**
     * Tab titles and cameras of the pages, in page order.
     */
    private List<String> titles = new ArrayList<>();
    private List<SingleBaseModel.VideoBean> videoBeans = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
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
        mPortraitTitleBar.setTitleText((String) SpUtils.get(this, "FramName", ""));
        IntentMsg intentMsg = AcUtils.getExtraIntentMsg(this);
        int nowVideoIndex = 0;
        for (AllVideoModel model : Constants.allVideoModels) {
            SingleBaseModel.VideoBean videoBean = new SingleBaseModel.VideoBean();
            // getEquipNoKey must hold a decimal integer, or Integer.parseInt throws
            // NumberFormatException; "1" gives camera 1.
            videoBean.setCameraNo(Integer.parseInt(model.getEquipNoKey()));
            videoBean.setDeviceSerial(model.getEquipCDKey());
            titles.add(model.getVideoName());
            videoBeans.add(videoBean);
        }
        // Without an intent message the pager starts at page 0 and Constants.videoBean keeps
        // whatever it already held.
        if (intentMsg != null) {
            // The passed bean, not the one built at that index, is the current camera until the
            // first page change.
            Constants.videoBean = intentMsg.videoBean;
            nowVideoIndex = intentMsg.nowVideoIndex;
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a position it has no cached fragment
                // for in the fragment manager.
                return new VideoPlayFragment();
            }

            @Override
            public int getCount() {
                return videoBeans.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // 切换页面时切换摄像头
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Constants.videoBean = videoBeans.get(position);
            }
        });
        // false skips the scroll animation. The listener is already attached, so opening at any
        // index other than 0 fires onPageSelected and replaces Constants.videoBean with the bean
        // built at that index. At index 0 nothing fires.
        mViewPager.setCurrentItem(nowVideoIndex, false);
        indicator.setViewPager(mViewPager);
    }
}
