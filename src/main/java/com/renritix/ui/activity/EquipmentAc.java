/*
 * Shows a titled screen with a swipeable tab pager. initView reads a title and a field id from the
 * launching intent, styles the status bar, and wires the back button. It then attaches a pager
 * adapter, links the tab indicator to the pager and styles the indicator. All of these steps use
 * the bound view fields, so those fields must already be bound when initView runs.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.adapter.Tab2PagerAdapter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.DecoratorViewPager;
import com.renritix.utils.DisplayUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.TabPageIndicator;
import com.renritix.view.LusTiHoodTitle;

public class EquipmentAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {
    @BindView(R.id.container)
    DecoratorViewPager mViewPager;
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    private String fieldId;

    private Tab2PagerAdapter adapter;

    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_base_detail;
    }


    @Override
    public void initView() {
        super.initView();
        // Stored as given, so it is null when the intent has no "fieldId" extra.
        fieldId = getIntent().getStringExtra("fieldId");
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        title.setTitleText(getIntent().getStringExtra("title"));
        title.setBackClickListener(v -> onBackPressed());
        adapter = new Tab2PagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        mViewPager.setNestedParent((ViewGroup) mViewPager.getParent());
        // The adapter is attached just before this, so the pager already has its pages when the
        // indicator is linked to it.
        indicator.setViewPager(mViewPager);
        // Styling runs after the indicator is linked to the pager.
        setTabPagerIndicator();
    }

    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME);
        indicator.setIndicatorColor(getResources().getColor(R.color.c_409eff));
        // The height is passed as the raw value 8, while the text size below goes through
        // DisplayUtils.sp2px.
        indicator.setIndicatorHeight(8);
        indicator.setTextColorSelected(getResources().getColor(R.color.c_409eff));
        indicator.setTextColor(getResources().getColor(R.color.c_909399));
        indicator.setTextSize(DisplayUtils.sp2px(MyApplication.getInstance(), 15));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
