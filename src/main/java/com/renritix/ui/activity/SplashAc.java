/*
 * Shows the splash layout, then after two seconds opens ManagerAc if a nickname is stored in
 * SpUtils, or LoginAc2 if none is. The splash activity then finishes. It has no presenter.
 */
package com.renritix.ui.activity;

import com.renritix.R;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.utils.AcUtils;
import com.renritix.utils.SpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAc extends LusTiHoodBaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_splash;
    }

    @Override
    public void initView() {
        super.initView();
        // The task runs once on the Timer's own background thread, not on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling stops the timer thread after this single run.
                timer.cancel();
                AcUtils.launchActivity(SplashAc.this, isLogin() ? ManagerAc.class : LoginAc2.class, null);
                finish();
            }
        }, 2000);
    }

    public boolean isLogin() {
        // The empty-string default covers a missing key, so a user who never logged in counts as
        // not logged in.
        String nickname = (String) SpUtils.get(this, "nickname", "");
        if ("".equals(nickname)) {
            return false;
        }
        return true;
    }
}
