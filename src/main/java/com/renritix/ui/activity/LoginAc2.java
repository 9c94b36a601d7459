package com.renritix.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.renritix.R;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.AllVideoModel;
import com.renritix.ui.model.FarmModel;
import com.renritix.ui.model.FiledDetailListModel;
import com.renritix.ui.model.VersionModel;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.SpUtils;
import com.renritix.utils.ToastUtils;
import com.renritix.utils.UpdateDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 登录: user name and password -> mobileLogin -> ManagerAc with the user's farms in the "filelds"
 * extra. With "记住密码" checked the credentials are kept under "select", "username" and
 * "password" (the keys SettingActivity.goLogin clears) and filled in on the next visit. A login
 * also stores "nickname", so SplashAc opens the farm list directly on the next start.
 * <p>
 * On opening, the screen asks for the latest app version (an update dialog when the server's is
 * newer) and for the camera access token.
 */
public class LoginAc2 extends LusTiHoodBaseActivity<LoginView, LoginPresenter> implements LoginView {
    /**
     * 登录方式: mobileLogin's "loginWay", and mobileGetAccessToken's "appKey" (LoginPresenter names
     * both parameters "hnzh").
     */
    private static final String HNZH = "hnzh";
    /**
     * mobileGetAccessToken's "appSecret" (LoginPresenter names the parameter "mobile").
     */
    private static final String MOBILE = "mobile";

    private EditText etUsername;
    private EditText etPassword;
    private CheckBox cbRemember;
    private Button btnLogin;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_login;
    }

    @Override
    public void initView() {
        super.initView();
        etUsername = findViewById(R.id.login_username);
        etPassword = findViewById(R.id.login_password);
        cbRemember = findViewById(R.id.login_remember);
        btnLogin = findViewById(R.id.login_btn);
        // 记住密码
        boolean select = (Boolean) SpUtils.get(this, "select", false);
        cbRemember.setChecked(select);
        if (select) {
            etUsername.setText((String) SpUtils.get(this, "username", ""));
            etPassword.setText((String) SpUtils.get(this, "password", ""));
        }
        mPresenter.getAppVersion(this);
        mPresenter.mobileGetAccessToken(HNZH, MOBILE, this);
    }

    @Override
    public void initListener() {
        super.initListener();
        btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showRes(R.string.login_username_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showRes(R.string.login_password_hint);
            return;
        }
        mPresenter.getLoginList(this, username, password, HNZH);
    }

    @Override
    public void showFiledList(List<FarmModel> farmModels) {
        String username = etUsername.getText().toString().trim();
        if (cbRemember.isChecked()) {
            SpUtils.put(this, "select", true);
            SpUtils.put(this, "username", username);
            SpUtils.put(this, "password", etPassword.getText().toString().trim());
        } else {
            SpUtils.put(this, "select", false);
            SpUtils.put(this, "username", "");
            SpUtils.put(this, "password", "");
        }
        SpUtils.put(this, "nickname", username);

        Intent intent = new Intent(this, ManagerAc.class);
        intent.putExtra("filelds", (Serializable) farmModels);
        startActivity(intent);
        finish();
    }

    /**
     * Offers the update when the server's version code is higher than this app's.
     */
    @Override
    public void showAppVersion(VersionModel versionModel) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (versionModel.getVersionCode() > info.versionCode) {
                UpdateDialog.show(this, versionModel.getChangeLog(), versionModel.getDownloadUrl());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFiledModel(FarmModel farmModel) {
    }

    @Override
    public void showFiledDetail(List<FiledDetailListModel> filelds) {
    }

    @Override
    public void showMobileGetAllVideo(List<AllVideoModel> allVideoModels) {
    }

    @Override
    public void showProgress(String msg) {
        showDialog(msg);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showString(msg);
        dismissDialog();
    }
}
