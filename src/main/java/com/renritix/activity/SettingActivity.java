package com.renritix.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.renritix.R;
import com.renritix.ui.activity.LoginAc2;
import com.renritix.ui.activity.YinsiAc;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.view.LusTiHoodTitle;

public class SettingActivity extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {


    @BindView(R.id.ac_manager_title)
    LusTiHoodTitle title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState(this, title.getStatusView());
        title.setMoreImg(R.mipmap.ic_setting);
        title.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        title.setTitleText("设置");
    }

    public void yinsi(View view) {
        startActivity(new Intent(context, YinsiAc.class));
    }

    /**
     * 退出登录
     */
    public void goLogin(View view) {

        // Logging out clears the saved flag, the credentials and the nickname that SplashAc takes
        // as signed in. putCommit writes them before the login screen opens, so that screen reads
        // the cleared values.
        SpUtils.putCommit(this, "select", false);
        SpUtils.putCommit(this, "username", "");
        SpUtils.putCommit(this, "password", "");
        SpUtils.putCommit(this, "nickname", "");

        // This screen is finished, so back on the login screen does not show it again.
        startActivity(new Intent(context, LoginAc2.class));
        finish();
    }

    /**
     * 注销
     */
    public void logOff(View view) {
        // Only shows information. No account data is changed here.
        new AlertDialog.Builder(this)
                .setTitle("关于注销")
                .setMessage("此账号为企业内部申请，注销后无法直接注册。如果您需要注销账号,请通过以下途径联系我们。\n\n客服电话:13800000000\n企业邮箱:service@mail.example\n\n当您提出诉求后，我们会在15个工作日内完成您的注销操作。")
                .show();
    }
}
