/*
 * Shows one history task in detail. initView reads the task id from the launching intent and
 * passes it to the presenter. The presenter's result comes back through getInfo, which fills the
 * text and image views. Numeric result codes become colours and entries of string arrays. getInfo
 * keeps each photo URL as its ImageView's tag. onClick reads that tag back to open a full preview,
 * and closes the screen when the back area is tapped.
 */
package com.renritix.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renritix.R;
import com.renritix.ui.base.LusTiHoodBaseActivity;
import com.renritix.ui.model.CtrTaskHistoryModel;
import com.renritix.ui.presenter.TaskHistroyDetailPresenter;
import com.renritix.view.PreViewPhotoView;
import com.renritix.view.TaskHistoryDetailView;

/**
 * 描述:历史任务详情
 */
public class TaskHistroyDetailsActivity extends LusTiHoodBaseActivity<TaskHistoryDetailView, TaskHistroyDetailPresenter> implements TaskHistoryDetailView, View.OnClickListener {

    /**
     * Task id taken from the intent extra "id". It is 0 when the extra is absent.
     */
    private int id;
    /**
     * Created in initView and used by onClick to show a tapped photo at full size.
     */
    private PreViewPhotoView preViewPhotoView;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_plant_name)
    TextView tv_plant_name;
    @BindView(R.id.tv_growth_cycle)
    TextView tv_growth_cycle;
    @BindView(R.id.tv_task_date)
    TextView tv_task_date;
    @BindView(R.id.tv_run_location)
    TextView tv_run_location;
    @BindView(R.id.iv_old_photo)
    ImageView iv_old_photo;
    @BindView(R.id.iv_after_photo)
    ImageView iv_after_photo;

    @BindView(R.id.tv_leaf_area)
    TextView tv_leaf_area;
    @BindView(R.id.tv_leaf_area_index)
    TextView tv_leaf_area_index;
    @BindView(R.id.tv_no_water_coercion_index)
    TextView tv_no_water_coercion_index;
    @BindView(R.id.tv_no_water_warning_register)
    TextView tv_no_water_warning_register;
    @BindView(R.id.tv_cycle_speed)
    TextView tv_cycle_speed;
    @BindView(R.id.tv_lack_of_nutrients)
    TextView tv_lack_of_nutrients;
    @BindView(R.id.tv_disease_situation)
    TextView tv_disease_situation;
    @BindView(R.id.tv_pest_situation)
    TextView tv_pest_situation;
    @BindView(R.id.tv_canopy_water_status)
    TextView tv_canopy_water_status;
    @BindView(R.id.tv_canopy_water_distribution)
    TextView tv_canopy_water_distribution;
    @BindView(R.id.tv_canopy_temperature_status)
    TextView tv_canopy_temperature_status;
    @BindView(R.id.tv_canopy_temperature_distribution)
    TextView tv_canopy_temperature_distribution;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_task_histroy_details;
    }

    @Override
    protected TaskHistroyDetailPresenter createPresenter() {
        return new TaskHistroyDetailPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        id = getIntent().getIntExtra("id", 0);
        // The id is passed to the presenter unchanged, even when it is the default 0.
        mPresenter.getInfo(this, id);
        preViewPhotoView = new PreViewPhotoView();
        preViewPhotoView.create(this);
        // All three views share this activity's onClick, which tells them apart by view id.
        iv_old_photo.setOnClickListener(this);
        iv_after_photo.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void getInfo(CtrTaskHistoryModel model) {
        // When the model is null, every view keeps what the layout gave it.
        if (model != null) {
            tv_area.setText(model.getFieldName());
            tv_code.setText(model.getMonitorNumber());
            tv_plant_name.setText(model.getCropName());
            // changeChar turns every '-' into '/', so "a-b" shows as "a/b". Both times must be
            // non-null, because changeChar calls replace on them.
            tv_growth_cycle.setText(changeChar(model.getMonitorStartTime()) + "-" + changeChar(model.getMonitorEndTime()));
            tv_task_date.setText(model.getMonitorDoTime());

            // Coordinates 10, 20 and 5 show as "X:10MM  Y:20MM  Z:5MM".
            tv_run_location.setText("X:" + model.getLocationX() + "MM" + "  " + "Y:" + model.getLocationY() + "MM" + "  " + "Z:" + model.getLocationZ() + "MM");

            // The URL goes into the tag only when it is non-empty. Without a tag, onClick ignores
            // taps on this image.
            if (!TextUtils.isEmpty(model.getImgRaw())) {
                Glide.with(this).load(model.getImgRaw()).into(iv_old_photo);
                iv_old_photo.setTag(model.getImgRaw());
            }

            if (!TextUtils.isEmpty(model.getAfterImg())) {
                Glide.with(this).load(model.getAfterImg()).into(iv_after_photo);
                iv_after_photo.setTag(model.getAfterImg());
            }

            tv_leaf_area.setText(dashIfEmpty(model.getAfterArea()));
            tv_leaf_area_index.setText(dashIfEmpty(model.getAfterAreaExponent()));
            // Concatenating with "" turns the value into text. A null value becomes "null", which
            // dashIfEmpty then shows as "-".
            tv_no_water_coercion_index.setText(dashIfEmpty(model.getAfterWaterExponent() + ""));

            // The code's text form decides the branch. Empty, "null" or "0" shows "-". Any other
            // code goes to changeTextColorWater, which knows only 1, 6 and 10.
            if (model.getAfterWaterWarning() + "" != null && !(model.getAfterWaterWarning() + "").equals("") && !(model.getAfterWaterWarning() + "").equals("null") && !(model.getAfterWaterWarning() + "").equals("0")) {
                changeTextColorWater(tv_no_water_warning_register, model.getAfterWaterWarning());
            } else {
                tv_no_water_warning_register.setText("-");
            }

            // A non-zero code is used twice. It picks a colour, and it gives a 1-based index into
            // the cycle_speed array. For example, code 3 turns the text red and shows the array's
            // third entry.
            if (model.getAfterSpeed() + "" != null && !(model.getAfterSpeed() + "").equals("") && !(model.getAfterSpeed() + "").equals("null") && !(model.getAfterSpeed() + "").equals("0")) {
                changeTextColor(tv_cycle_speed, model.getAfterSpeed());
                tv_cycle_speed.setText(getResources().getStringArray(R.array.cycle_speed)[model.getAfterSpeed() - 1]);
            } else {
                tv_cycle_speed.setText("-");
            }

            // Works like the speed field above, but reads its label from the no_element array.
            if (model.getAfterShortage() + "" != null && !(model.getAfterShortage() + "").equals("") && !(model.getAfterShortage() + "").equals("null") && !(model.getAfterShortage() + "").equals("0")) {
                changeTextColor(tv_lack_of_nutrients, model.getAfterShortage());
                tv_lack_of_nutrients.setText(getResources().getStringArray(R.array.no_element)[model.getAfterShortage() - 1]);
            } else {
                tv_lack_of_nutrients.setText("-");
            }

            // Disease, and pest below, also take their labels from the no_element array with the
            // same code-minus-one index.
            if (model.getAfterDisease() + "" != null && !(model.getAfterDisease() + "").equals("") && !(model.getAfterDisease() + "").equals("null") && !(model.getAfterDisease() + "").equals("0")) {
                changeTextColor(tv_disease_situation, model.getAfterDisease());
                tv_disease_situation.setText(getResources().getStringArray(R.array.no_element)[model.getAfterDisease() - 1]);
            } else {
                tv_disease_situation.setText("-");
            }

            if (model.getAfterPestis() + "" != null && !(model.getAfterPestis() + "").equals("") && !(model.getAfterPestis() + "").equals("null") && !(model.getAfterPestis() + "").equals("0")) {
                changeTextColor(tv_pest_situation, model.getAfterPestis());
                tv_pest_situation.setText(getResources().getStringArray(R.array.no_element)[model.getAfterPestis() - 1]);
            } else {
                tv_pest_situation.setText("-");
            }

            tv_canopy_water_status.setText(dashIfEmpty(model.getAfterWaterState()));
            tv_canopy_water_distribution.setText(dashIfEmpty(model.getAfterWaterScatter()));
            tv_canopy_temperature_status.setText(dashIfEmpty(model.getAfterTemperatureState()));
            tv_canopy_temperature_distribution.setText(dashIfEmpty(model.getAfterTemperatureScatter()));
        }
    }

    /**
     * s must be non-null.
     */
    private String changeChar(String s) {
        return s.replace("-", "/");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_old_photo:
                // 预览照片
                String old_url = (String) v.getTag();
                // There is no tag if getInfo found no URL, so the tap does nothing.
                if (TextUtils.isEmpty(old_url)) return;

                preViewPhotoView.setPhoto(old_url);
                break;
            case R.id.iv_after_photo:
                // 预览照片
                String new_url = (String) v.getTag();
                // An empty URL logs an empty message under tag "cc" and does nothing else.
                if (TextUtils.isEmpty(new_url)) {
                    Log.e("cc", "");
                    return;
                }
                preViewPhotoView.setPhoto(new_url);
                break;
        }
    }


    /**
     * Concatenating with "" turns null into "null", so null, "" and the literal text "null" all
     * become "-". Any other string is returned as is.
     */
    private String dashIfEmpty(String s) {
        if (s + "" != null && !(s + "").equals("") && !(s + "").equals("null")) {
            return s;
        } else {
            return "-";
        }
    }

    //argument textView 1,2,3
    //1 -2 color(333333)
    //3 - color red
    private void changeTextColor(TextView textView, int code) {
        // Codes outside 1 to 3 leave the current text colour unchanged.
        switch (code) {
            case 1:
            case 2:
                textView.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
                break;
            case 3:
                textView.setTextColor(ContextCompat.getColor(this, R.color.red));
                break;
        }

    }

    //argument
    //1 = 正常
    //6 =预警
    //10=严重预警
    private void changeTextColorWater(TextView textView, int code) {
        // Codes other than 1, 6 and 10 change neither the colour nor the text. The view then keeps
        // whatever it showed before.
        switch (code) {
            case 1:
                textView.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
                textView.setText("正常");
                break;
            case 6:
                textView.setTextColor(ContextCompat.getColor(this, R.color.c_333333));
                textView.setText("预警");
                break;
            case 10:
                textView.setTextColor(ContextCompat.getColor(this, R.color.red));
                textView.setText("严重预警");
                break;
        }
    }
}
