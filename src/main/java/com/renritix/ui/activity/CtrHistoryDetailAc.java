/*
 * Shows a read-only detail screen for one record held in the shared Constants.demoDetails object.
 * initView styles the title bar and then calls setData once. setData copies the record's fields
 * into the bound text views and loads the same remote logo into both image views. The view fields
 * must already be bound by CtrHistoryDetailAc_ViewBinding before initView runs, because setData
 * writes into them directly. No presenter is created, so nothing is fetched here and the record
 * has to be in place before the screen opens.
 */
package com.renritix.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renritix.R;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.presenter.LoginPresenter;
import com.renritix.ui.view.LoginView;
import com.renritix.utils.Constants;
import com.renritix.utils.SystemBarManager;
import com.renritix.view.LusTiHoodTitle;

public class CtrHistoryDetailAc extends LusTiHoodBaseActivity<LoginView, LoginPresenter> {

    /**
     * The title widget supplies its own status view, which initView hands to SystemBarManager so
     * the top bar is styled around it.
     */
    @BindView(R.id.frag_shishi_data_title)
    LusTiHoodTitle title;
    @BindView(R.id.before_txt1)
    TextView before_txt1;
    @BindView(R.id.before_txt2)
    TextView before_txt2;
    @BindView(R.id.before_txt3)
    TextView before_txt3;
    @BindView(R.id.before_txt4)
    TextView before_txt4;
    @BindView(R.id.before_txt5)
    TextView before_txt5;
    @BindView(R.id.after_txt1)
    TextView after_txt1;
    @BindView(R.id.after_txt2)
    TextView after_txt2;
    @BindView(R.id.after_txt3)
    TextView after_txt3;
    @BindView(R.id.after_txt4)
    TextView after_txt4;
    @BindView(R.id.after_txt5)
    TextView after_txt5;
    @BindView(R.id.after_txt6)
    TextView after_txt6;
    @BindView(R.id.after_txt7)
    TextView after_txt7;
    @BindView(R.id.after_txt8)
    TextView after_txt8;
    @BindView(R.id.after_txt9)
    TextView after_txt9;
    @BindView(R.id.after_txt10)
    TextView after_txt10;
    @BindView(R.id.after_txt11)
    TextView after_txt11;
    @BindView(R.id.after_txt12)
    TextView after_txt12;
    @BindView(R.id.src_raw)
    ImageView src_raw;
    @BindView(R.id.src_after)
    ImageView src_after;

    /**
     * Returns null, so this screen has no presenter and takes all its data from
     * Constants.demoDetails.
     */
    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_ctr_detail2;
    }

    @Override
    public void initView() {
        super.initView();
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        title.setTitleText("详情");
        title.setBackClickListener(view -> onBackPressed());
        setData();
    }

    /**
     * Fills every view from Constants.demoDetails in one pass. When the record is null it returns
     * before touching any view, leaving the layout's default text and images.
     */
    private void setData() {
        if (Constants.demoDetails == null) {
            return;
        }
        // Both images load the same fixed address, with the shiyun mipmap shown while the load is
        // in progress.
        Glide.with(this).load("http://203.0.113.10:8888/logo/logo_only_one.png").placeholder(R.mipmap.shiyun).into(src_raw);
        Glide.with(this).load("http://203.0.113.10:8888/logo/logo_only_one.png").placeholder(R.mipmap.shiyun).into(src_after);
        before_txt1.setText(Constants.demoDetails.getMonitorNumber());
        before_txt2.setText(Constants.demoDetails.getCropName());
        before_txt3.setText(Constants.demoDetails.getMonitorAllTime());
        before_txt4.setText(Constants.demoDetails.getMonitorDoTime());
        // Joins the three coordinates into one line with two spaces between parts, e.g. X 12, Y 5,
        // Z 3 gives "X:12MM  Y:5MM  Z:3MM".
        before_txt5.setText("X:" + Constants.demoDetails.getLocationX() + "MM" + "  " + "Y:" + Constants.demoDetails.getLocationY() + "MM" + "  " + "Z:" + Constants.demoDetails.getLocationZ() + "MM");
        // Appends "cm" and the superscript-two escape, so an area of 40 shows as "40cm²".
        after_txt1.setText(Constants.demoDetails.getAfterArea() + "cm" + "\u00B2");
        after_txt2.setText(Constants.demoDetails.getAfterAreaExponent());
        after_txt3.setText(Constants.demoDetails.getAfterWaterExponent());

        // Codes 1 to 3 map to three labels, and only 3 also turns the text red; any other code
        // leaves the view's text and colour untouched. The same pattern repeats for the speed,
        // shortage, disease and pest levels below, except that speed never turns red.
        if (Constants.demoDetails.getAfterWaterWarning() == 1) {
            after_txt4.setText("正常");
        } else if (Constants.demoDetails.getAfterWaterWarning() == 2) {
            after_txt4.setText("预警");
        } else if (Constants.demoDetails.getAfterWaterWarning() == 3) {
            after_txt4.setText("严重预警");
            after_txt4.setTextColor(Color.RED);
        }
        if (Constants.demoDetails.getAfterSpeed() == 1) {
            after_txt5.setText("较快");
        } else if (Constants.demoDetails.getAfterSpeed() == 2) {
            after_txt5.setText("正常");
        } else if (Constants.demoDetails.getAfterSpeed() == 3) {
            after_txt5.setText("较慢");
        }
        if (Constants.demoDetails.getAfterShortage() == 1) {
            after_txt6.setText("正常");
        } else if (Constants.demoDetails.getAfterShortage() == 2) {
            after_txt6.setText("一般");
        } else if (Constants.demoDetails.getAfterShortage() == 3) {
            after_txt6.setText("严重");
            after_txt6.setTextColor(Color.RED);
        }
        if (Constants.demoDetails.getAfterDisease() == 1) {
            after_txt7.setText("正常");
        } else if (Constants.demoDetails.getAfterDisease() == 2) {
            after_txt7.setText("一般");
        } else if (Constants.demoDetails.getAfterDisease() == 3) {
            after_txt7.setText("严重");
            after_txt7.setTextColor(Color.RED);
        }

        if (Constants.demoDetails.getAfterPestis() == 1) {
            after_txt8.setText("正常");
        } else if (Constants.demoDetails.getAfterPestis() == 2) {
            after_txt8.setText("一般");
        } else if (Constants.demoDetails.getAfterPestis() == 3) {
            after_txt8.setText("严重");
            after_txt8.setTextColor(Color.RED);
        }
        after_txt9.setText(Constants.demoDetails.getAfterWaterState());
        after_txt10.setText(Constants.demoDetails.getAfterWaterScatter());
        // A null temperature shows "-" instead of "null℃"; otherwise the value gets a ℃ suffix,
        // e.g. 21.5 shows as "21.5℃".
        after_txt11.setText(Constants.demoDetails.getAfterTemperatureState() == null ? "-" : Constants.demoDetails.getAfterTemperatureState() + "℃");
        after_txt12.setText(Constants.demoDetails.getAfterTemperatureScatter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
