/*
 * A screen with layout ac_yinsi_new and a title bar bound by id. After the base setup, it hands
 * the title's status view to SystemBarManager to style the top bar. The presenter is a
 * LoginPresenter.
 */
package com.renritix.ui.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.SystemBarManager;
import com.renritix.view.LusTiHoodTitle;

public class YinsiAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {


    @BindView(R.id.ac_manager_title)
    LusTiHoodTitle title;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView() {
        super.initView();

        // title must already be bound here, since its status view is read directly.
        SystemBarManager.setTopState(this,title.getStatusView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_yinsi_new;
    }
}
