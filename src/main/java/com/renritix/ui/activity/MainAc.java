/*
 * Hosts the app's main screen, a pager of pages switched by a bottom radio-button tab bar.
 * initView builds the page list from the launching intent's message, wires the pager to an adapter
 * and to the radio group, and then checks the first tab. The first page is chosen by matching the
 * message's username against a fixed set of strings, with a default page for any other name; the
 * pages after it are the same for every user. Tab taps move the pager through onCheckedChanged,
 * and when the pager settles, onPageScrollStateChanged checks the matching tab, so both paths
 * leave exactly one button highlighted. Requests tagged "GET_STRING_RESULT" are cancelled when the
 * activity is destroyed.
 */
package com.renritix.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.FragmentPagerAdapterTopViewPager;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.fragment.AutoFragment;
import com.renritix.ui.fragment.BaoYiFragment;
import com.renritix.ui.fragment.CMZHFragment;
import com.renritix.ui.fragment.ClhhFragment;
import com.renritix.ui.fragment.DHJGFragment;
import com.renritix.ui.fragment.DaRuiFragment;
import com.renritix.ui.fragment.DataFragment;
import com.renritix.ui.fragment.DefaultFragment;
import com.renritix.ui.fragment.FanXinFragment;
import com.renritix.ui.fragment.GongSiFragment;
import com.renritix.ui.fragment.GpcFragment;
import com.renritix.ui.fragment.HangYuFragment;
import com.renritix.ui.fragment.HengsgjFragment;
import com.renritix.ui.fragment.HuiJieFragment;
import com.renritix.ui.fragment.HuiZhanFragment;
import com.renritix.ui.fragment.JYGSFragment;
import com.renritix.ui.fragment.JiaYinFragment;
import com.renritix.ui.fragment.JinJieFragment;
import com.renritix.ui.fragment.JingdaFragment;
import com.renritix.ui.fragment.JiuFtFragment;
import com.renritix.ui.fragment.KunMingFragment;
import com.renritix.ui.fragment.LxFragment;
import com.renritix.ui.fragment.MaLuPuTaoFragment;
import com.renritix.ui.fragment.NanJingFragment;
import com.renritix.ui.fragment.NdcmFragment;
import com.renritix.ui.fragment.PingYangFragment;
import com.renritix.ui.fragment.QianXJFragment;
import com.renritix.ui.fragment.QinChuanFragment;
import com.renritix.ui.fragment.QingMeiFragment;
import com.renritix.ui.fragment.RiXinFragment;
import com.renritix.ui.fragment.SanJiaCunFragment;
import com.renritix.ui.fragment.SceneAndControlFragment;
import com.renritix.ui.fragment.SettingFragment;
import com.renritix.ui.fragment.ShangShiFragment;
import com.renritix.ui.fragment.ShenBinFragment;
import com.renritix.ui.fragment.ShuYuanFragment;
import com.renritix.ui.fragment.SuZhouFragment;
import com.renritix.ui.fragment.WanHeFragment;
import com.renritix.ui.fragment.WenDaoYuanFragment;
import com.renritix.ui.fragment.XiangNongFragment;
import com.renritix.ui.fragment.XqqmFragment;
import com.renritix.ui.fragment.XueMingFragment;
import com.renritix.ui.fragment.YUECXFragment;
import com.renritix.ui.fragment.YaQuFragment;
import com.renritix.ui.fragment.YangShiFragment;
import com.renritix.ui.fragment.YiSiTianFragment;
import com.renritix.ui.fragment.ZhongJinjFragment;
import com.renritix.utils.AcUtils;
import com.renritix.utils.CustomViewPager;
import com.renritix.utils.IntentMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to both the radio group (tab taps) and the pager (scroll states). Both handlers map tabs
 * to pages in the same order: main 0, data 1, control 2, irrigate 3, setting 4.
 */
public class MainAc extends LusTiHoodBaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Pager that holds the pages. bindViews calls setCanScroll(false) on it, and tab taps move it
     * with setCurrentItem.
     */
    @BindView(R.id.main_fragment_viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.main_fragment_div_tab_bar)
    View tab_bar;
    @BindView(R.id.main_fragment_rb_main_page)
    RadioButton rb_main_page;
    @BindView(R.id.main_fragment_rb_data)
    RadioButton rb_data;
    @BindView(R.id.main_fragment_rb_control)
    RadioButton rb_control;
    @BindView(R.id.main_fragment_rb_irrigate)
    RadioButton rb_irrigate;
    @BindView(R.id.main_fragment_rb_setting)
    RadioButton rb_setting;
    /**
     * Group holding the five tab buttons; a change in its checked button drives onCheckedChanged.
     */
    @BindView(R.id.main_fragment_rg_tab_bar)
    RadioGroup rg_tab_bar;

    /**
     * Pages in pager order. It is built once in initLoadFragment and handed to the adapter.
     */
    private List<Fragment> fragments;
    /**
     * Adapter over fragments. It stays null when the intent carried no message, and bindViews
     * passes it to the pager either way.
     */
    private FragmentPagerAdapterTopViewPager mAdapter;
    /**
     * Username taken from the launching intent's message; it selects the first page.
     */
    private String username;

    /**
     * Layout resource that must contain every id bound to the fields above, because each binding
     * is required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.main_fragment;
    }


    /**
     * No presenter is supplied for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * initLoadFragment must run before bindViews, because bindViews hands mAdapter to the pager
     * and needs it already built.
     */
    @Override
    public void initView() {
        super.initView();
        initLoadFragment();
        bindViews();
        // The radio group listener is registered in bindViews, so checking this button runs
        // onCheckedChanged. That moves the pager to page 0 and paints rb_main_page c_ebeef5 when
        // the button was not already checked.
        rb_main_page.setChecked(true);
    }


    /**
     * Reads the message from the launching intent and builds the page list from it. With no
     * message, neither fragments nor mAdapter is created.
     */
    private void initLoadFragment() {
        IntentMsg intentMsg = AcUtils.getExtraIntentMsg(this);
        if (intentMsg != null) {
            username = intentMsg.username;
            // A fresh list on each call. The username branch below adds at most one page, ahead of
            // the shared pages.
            fragments = new ArrayList<>();
            // A null username skips the switch, so the list starts with DataFragment and holds
            // four pages instead of five.
            if (username != null) {
                // Exact, case-sensitive match on the username, and each listed value adds its own
                // first page. For example, "lvhang" adds a NanJingFragment, while any other
                // non-null value, such as "abc", falls to the default branch.
                switch (username) {
                    //根据用户信息匹对，
                    case "zhongjing":
                        // The fragment returned by newInstance, given the whole message, is the
                        // one added to the list; the instance built with new only serves to make
                        // that call.
                        fragments.add(new ZhongJinjFragment().newInstance(intentMsg));
                        break;
                    case "hangyu":
                        fragments.add(new HangYuFragment().newInstance(intentMsg));
                        break;
                    case "shuyuan":
                        fragments.add(new ShuYuanFragment().newInstance(intentMsg));
                        break;
                    case "qinchuan":
                        fragments.add(new QinChuanFragment().newInstance(intentMsg));
                        break;
                    case "shangshi":
                        fragments.add(new ShangShiFragment().newInstance(intentMsg));
                        break;
                    case "lvhang":
                        fragments.add(new NanJingFragment().newInstance(intentMsg));
                        break;
                    case "pingyang":
                        fragments.add(new PingYangFragment().newInstance(intentMsg));
                        break;
                    case "jingjie":
                        fragments.add(new JinJieFragment().newInstance(intentMsg));
                        break;
                    case "sjc":
                        fragments.add(new SanJiaCunFragment().newInstance(intentMsg));
                        break;
                    case "yangshi":
                        fragments.add(new YangShiFragment().newInstance(intentMsg));
                        break;
                    case "yst1":
                        fragments.add(new YiSiTianFragment().newInstance(intentMsg));
                        break;
                    case "chb":
                        fragments.add(new ShenBinFragment().newInstance(intentMsg));
                        break;
                    case "wh":
                        fragments.add(new WanHeFragment().newInstance(intentMsg));
                        break;
                    case "wdy":
                        fragments.add(new WenDaoYuanFragment().newInstance(intentMsg));
                        break;
                    case "kunming":
                        fragments.add(new KunMingFragment().newInstance(intentMsg));
                        break;
                    case "gxnzt":
                        fragments.add(new GongSiFragment().newInstance(intentMsg));
                        break;
                    case "zhanhui":
                        fragments.add(new HuiZhanFragment().newInstance(intentMsg));
                        break;
                    case "szzh":
                        fragments.add(new SuZhouFragment().newInstance(intentMsg));
                        break;
                    case "xm":
                        fragments.add(new XueMingFragment().newInstance(intentMsg));
                        break;
                    case "yq":
                        fragments.add(new YaQuFragment().newInstance(intentMsg));
                        break;
                    case "ml":
                        fragments.add(new MaLuPuTaoFragment().newInstance(intentMsg));
                        break;
                    case "jd":
                        fragments.add(new JingdaFragment().newInstance(intentMsg));
                        break;
                    case "rx":
                        fragments.add(new RiXinFragment().newInstance(intentMsg));
                        break;
                    case "hj":
                        fragments.add(new HuiJieFragment().newInstance(intentMsg));
                        break;
                    case "xn":
                        fragments.add(new XiangNongFragment().newInstance(intentMsg));
                        break;
                    case "hsgj":
                        fragments.add(new HengsgjFragment().newInstance(intentMsg));
                        break;
                    case "jy":
                        fragments.add(new JiaYinFragment().newInstance(intentMsg));
                        break;
                    case "ycx":
                        fragments.add(new YUECXFragment().newInstance(intentMsg));
                        break;
                    case "zh":
                        fragments.add(new CMZHFragment().newInstance(intentMsg));
                        break;
                    case "fx":
                        fragments.add(new FanXinFragment().newInstance(intentMsg));
                        break;
                    case "by":
                        fragments.add(new BaoYiFragment().newInstance(intentMsg));
                        break;
                    case "dr":
                        fragments.add(new DaRuiFragment().newInstance(intentMsg));
                        break;
                    case "jft":
                        fragments.add(new JiuFtFragment().newInstance(intentMsg));
                        break;
                    case "qm":
                        fragments.add(new QingMeiFragment().newInstance(intentMsg));
                        break;
                    case "qxj":
                        fragments.add(new QianXJFragment().newInstance(intentMsg));
                        break;
                    case "clhh":
                        fragments.add(new ClhhFragment().newInstance(intentMsg));
                        break;
                    case "ndcm":
                        fragments.add(new NdcmFragment().newInstance(intentMsg));
                        break;
                    case "jygs":
                        fragments.add(new JYGSFragment().newInstance(intentMsg));
                        break;
                    case "dhjg":
                        fragments.add(new DHJGFragment().newInstance(intentMsg));
                        break;
                    case "gpc":
                        fragments.add(new GpcFragment().newInstance(intentMsg));
                        break;
                    case "xqqm":
                        fragments.add(new XqqmFragment().newInstance(intentMsg));
                        break;
                    case "lx":
                        fragments.add(new LxFragment().newInstance(intentMsg));
                        break;
                    // Fallback for every username not listed above; it receives the same message
                    // as the named pages.
                    default:
                        fragments.add(new DefaultFragment().newInstance(intentMsg));
                }
            }
            // Pages shared by all users, appended after the user's page. When a username is
            // present they sit at indexes 1 to 4, matching the data, control, irrigate and setting
            // tabs. Only this data page receives the message; the three after it are built without
            // it.
            fragments.add(new DataFragment().newInstance(intentMsg));
            fragments.add(new SceneAndControlFragment());
            fragments.add(new AutoFragment());
            fragments.add(new SettingFragment());
            mAdapter = new FragmentPagerAdapterTopViewPager(getSupportFragmentManager(), fragments);
        }
    }

    /**
     * Wires the pager and the tab bar. It runs after initLoadFragment so that mAdapter already
     * exists.
     */
    private void bindViews() {
        viewPager.setCanScroll(false);
        rg_tab_bar.setOnCheckedChangeListener(this);
        viewPager.setAdapter(mAdapter);
        // Starts on page 0, which is the user's page when a username was given.
        viewPager.setCurrentItem(0);
        // Because it is added last, the setup calls above are not reported to
        // onPageScrollStateChanged.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Maps the checked tab id to a pager index, then paints that button c_ebeef5 and the other
     * four white. Unknown ids change nothing. For example, checking rb_data moves the pager to
     * page 1 and highlights only rb_data.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_fragment_rb_main_page:
                viewPager.setCurrentItem(0);
                rb_main_page.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.main_fragment_rb_data:
                viewPager.setCurrentItem(1);
                rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                rb_data.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.main_fragment_rb_control:
                viewPager.setCurrentItem(2);
                rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                rb_control.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.main_fragment_rb_irrigate:
                viewPager.setCurrentItem(3);
                rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                rb_irrigate.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                break;
            case R.id.main_fragment_rb_setting:
                viewPager.setCurrentItem(4);
                rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                rb_setting.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * Scroll progress is not used; the tabs follow only the settled state handled below.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Selection is not used here; onPageScrollStateChanged updates the tabs instead.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Copies the pager's position back onto the tab bar once a page change begins settling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the SETTLING state is handled; idle and dragging states leave the tabs as they are.
        if (state == ViewPager.SCROLL_STATE_SETTLING)
        {
            // Uses the same index-to-tab order as onCheckedChanged, and any index above 4 changes
            // nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    // If the button was not already checked, setChecked fires onCheckedChanged.
                    // That handler sets the same page again and applies the same colors, so the
                    // repaint below repeats its work.
                    rb_main_page.setChecked(true);
                    rb_main_page.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                    rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case 1:
                    rb_data.setChecked(true);
                    rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_data.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                    rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    rb_control.setChecked(true);
                    rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_control.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                    rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    rb_irrigate.setChecked(true);
                    rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_setting.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_irrigate.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                    break;
                case 4:
                    rb_setting.setChecked(true);
                    rb_main_page.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_data.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_control.setBackgroundColor(getResources().getColor(R.color.white));
                    rb_setting.setBackgroundColor(getResources().getColor(R.color.c_ebeef5));
                    rb_irrigate.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cancels every request queued under the tag "GET_STRING_RESULT" on the application's shared
     * queue, after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getHttpQueues().cancelAll("GET_STRING_RESULT");
    }
}
