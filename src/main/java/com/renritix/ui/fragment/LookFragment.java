/*
 * Screen that lets the user pick a crop and a growth cycle for the current field, type a target X,
 * Y and Z, and send move, reset or photo commands to the car through MoveResetPresenter. initView
 * asks FarmPresenter for the farm and field. initFarm then builds the crop picker, asks
 * PlantDataPresenter for the field size, and starts a Handler loop that fetches the car position
 * every second and loads the crop list once. carCurrent compares each reported position with the
 * last move target to enable or disable the photo button. moveResult waits 4000 ms before asking
 * for the photo, which imageBackSuccess shows with Glide, and onDestroy stops the loop and any
 * pending photo fetch.
 */
package com.renritix.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.renritix.R;
import com.renritix.ui.model.FarmFieldModel;
import com.renritix.ui.model.FarmFieldView;
import com.renritix.ui.model.RecordBeanTwo;
import com.renritix.ui.model.XyModel;
import com.renritix.ui.presenter.FarmFieldViewImpl;
import com.renritix.ui.presenter.FarmPresenter;
import com.renritix.ui.presenter.MoveResetImpl;
import com.renritix.ui.presenter.MoveResetPresenter;
import com.renritix.ui.presenter.PlantDataImpl;
import com.renritix.ui.presenter.PlantDataPresenter;
import com.renritix.ui.view.CarMoveView;
import com.renritix.ui.view.PlantView;
import com.renritix.utils.CameraModel;
import com.renritix.utils.GetTokenUtils;
import com.renritix.utils.KeyboardInputUtils;
import com.renritix.utils.SpUtils;
import com.renritix.utils.StringUtils;
import com.renritix.utils.ToastUtils;
import com.renritix.view.AlertDateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览
 */

public class LookFragment extends MainLazyFrag implements PlantView, CarMoveView, FarmFieldView {
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    /**
     * Farm and field ids start from shared preferences in initView and are replaced by the model's
     * ids in initFarm; every presenter request carries them.
     */
    private Integer farmId = 0;
    private Integer fieldId = 0;
    private Integer queueId = -1;
    /**
     * selectCrop holds the crop name and selectNumber holds that crop's id as text. selectNumber
     * is empty until a picker choice or a name match in plantList sets it, and every command
     * checks it before parsing it.
     */
    private String selectCrop = "";
    private String selectNumber = "";
    /**
     * Cycle start and end, as chosen in the dialog or reported by the car, sent unchanged with
     * each command.
     */
    private String selectStart = "";
    private String selectEnd = "";
    private String fieldName;
    private String farmName = "";
    /**
     * Set by carCurrent when the reported position equals the last move target; the photo click is
     * refused while it is false.
     */
    private boolean isCanTaskPhoto;
    /**
     * True after a reset command and false after a move; while it is true, a position match still
     * keeps the photo button disabled.
     */
    private boolean isReset;
    private OptionsPickerView pvCustomOptions;
    /**
     * Backing list of the crop picker. It starts empty, so plantList can run on it before any crop
     * data arrives.
     */
    private List<RecordBeanTwo> cropList = new ArrayList<>();
    private final static int GET_XYZ_LOCATION = 273;
    /**
     * Upper bound for the typed Z value in isMoveCar; the X and Y bounds come from filedXY
     * instead.
     */
    public final static int Max_Z = 545;
    private final static int GET_CROP = 274;
    /**
     * The last typed move target, 0 on every axis until the first move.
     */
    private int flagX, flagY, flagZ;
    /**
     * Last position reported by the car. It is shown in tv_current_location and sent as the
     * position of a photo command.
     */
    private int currentX, currentY, currentZ;
    /**
     * Field size from filedXY. It is 0 until that arrives, so until then no X value passes the
     * range check and any Y above 0 is rejected.
     */
    private int max_x, max_y;
    @BindView(R.id.value_x)
    EditText valueX;
    @BindView(R.id.value_y)
    EditText valueY;
    @BindView(R.id.value_z)
    EditText valueZ;
    @BindView(R.id.detail_job_name)
    TextView crop;
    @BindView(R.id.crop_cycle)
    TextView cropCycle;
    @BindView(R.id.pb_load)
    ProgressBar pb_load;
    @BindView(R.id.yulan)
    ImageView yulan;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(R.id.look_ka)
    TextView lookKa;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Number of position reports handled; only the first one copies the car's saved values into
     * the form.
     */
    private int reportCount = 0;

    private MoveResetPresenter moveResetPresenter;
    private PlantDataPresenter plantDataPresenter;
    private FarmPresenter farmPresenter;
    private GetTokenUtils getTokenUtils;

    @Override
    protected int setLayout() {
        return R.layout.frag_look;
    }

    @Override
    protected void initView(View view) {
        // Defaults 0 and empty text are used when a key was never stored.
        farmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        fieldId = (Integer) SpUtils.get(getContext(), "filedId", 0);
        fieldName = (String) SpUtils.get(getContext(), "fieldName", "");
        farmName = (String) SpUtils.get(getContext(), "FramName", "");
        reportCount = 0;
        getTokenUtils = new GetTokenUtils();
        farmPresenter = new FarmFieldViewImpl(this);
        // The rest of setup waits for initFarm, which receives the resolved farm and field.
        farmPresenter.changeFarmAndFiedId(getContext(), farmId, fieldId);

    }

    @Override
    public void initFarm(FarmFieldModel model) {
        // If any part is missing, the no-data text is shown instead, no move presenter is built
        // and no polling starts.
        if (model == null || model.getFarmModel() == null || model.getFieldModel() == null) {
            ll_layout.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
            ll_layout.setVisibility(View.VISIBLE);
            farmId = model.getFarmModel().getId();
            fieldId = model.getFieldModel().getId();
            fieldName = model.getFieldModel().getFieldName();
            farmName = model.getFarmModel().getFarmName();
            // The photo button starts disabled until a report matches a move target.
            noPhoto();
            initCustomOptionPicker();
            // Both presenters are built before the delayed messages are sent, because
            // handleMessage uses both.
            moveResetPresenter = new MoveResetImpl(this);
            plantDataPresenter = new PlantDataImpl(this);
            plantDataPresenter.getXy(getContext(), fieldId);
            // The position poll starts 2000 ms after the field size request. The crop list follows
            // 500 ms later; whichever of the first position report and the crop list comes second
            // matches the crop name to its id.
            handler.sendEmptyMessageDelayed(GET_XYZ_LOCATION, 2000);
            handler.sendEmptyMessageDelayed(GET_CROP, 2500);
        }
    }
    /**
     * Replaces every hyphen with a slash for display only, so a-b-c becomes a/b/c; selectStart and
     * selectEnd keep their hyphens.
     */
    private String changeChar(String date) {
        return date.replace("-", "/");
    }

    @OnClick({R.id.crop_cycle, R.id.look_ka, R.id.detail_job_name, R.id.look_move, R.id.look_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.crop_cycle:      //种植周期
                selectTime();
                break;
            case R.id.detail_job_name:    //作物
                // pvCustomOptions is built in initFarm, so this click works only after a farm and
                // field were loaded.
                pvCustomOptions.show();
                break;
            case R.id.look_ka:          //卡拍照
                KeyboardInputUtils.hiddenKeyBoard(getContext(), view);
                if (!isCanTaskPhoto) {
                    ToastUtils.showString("小车未移动到目标位置");
                    return;
                }
                if (TextUtils.isEmpty(selectNumber)) {
                    ToastUtils.showString("未正确获取作物信息");
                    return;
                }
                // Sends the last reported position rather than the typed values, together with the
                // chosen crop id and cycle.
                moveResetPresenter.moveAndReset(getContext(), selectStart, selectEnd, fieldId, currentX, currentY, currentZ, 2, 1, Integer.parseInt(selectNumber), selectCrop, farmId, farmName, fieldName);
                break;
            case R.id.look_move:              //移动
                KeyboardInputUtils.hiddenKeyBoard(getContext(), view);
                if (isMoveCar(false)) {
                    // Parsing follows isMoveCar(false), which has already rejected empty or
                    // non-numeric text and out-of-range values.
                    int targetX = Integer.parseInt(valueX.getText().toString());
                    int targetY = Integer.parseInt(valueY.getText().toString());
                    int targetZ = Integer.parseInt(valueZ.getText().toString());
                    // The target is kept so that carCurrent can tell when the car has arrived and
                    // enable the photo button.
                    flagX = targetX;
                    flagY = targetY;
                    flagZ = targetZ;
                    isReset = false;
                    moveResetPresenter.moveAndReset(getContext(), selectStart, selectEnd, fieldId, targetX, targetY, targetZ, 2, 2, Integer.parseInt(selectNumber), selectCrop, farmId, farmName, fieldName);
                }
                break;
            case R.id.look_reset:     //复位
                KeyboardInputUtils.hiddenKeyBoard(getContext(), view);
                if (isMoveCar(true)) {
                    if (TextUtils.isEmpty(selectNumber)) {
                        return;
                    }
                    // The flags keep the last move target, so reaching that target after a reset
                    // still leaves the photo button disabled.
                    isReset = true;
                    // Reset always targets X 20, Y 0, Z 0; 20 is also the lowest X that the move
                    // check accepts.
                    moveResetPresenter.moveAndReset(getContext(), selectStart, selectEnd, fieldId, 20, 0, 0, 2, 4, Integer.parseInt(selectNumber), selectCrop, farmId, farmName, fieldName);
                }
                break;
        }
    }
    private void selectTime() {
        new AlertDateDialog.Builder(getContext())
                .setTitle("请选择生长周期")
                .setCallback(new AlertDateDialog.Callback() {
                    @Override
                    public void onCompleted(AlertDateDialog dialog, String scrollDate) {

                        // The dialog result is split on the tilde into start and end; text without
                        // a tilde makes the second index throw.
                        selectStart = scrollDate.split("~")[0];
                        selectEnd = scrollDate.split("~")[1];
                        String cycle = changeChar(selectStart) + "-" + changeChar(selectEnd);
                        cropCycle.setText(cycle);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(AlertDateDialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();

    }
    /**
     * Builds the crop picker once for each initFarm; its data is set later by plantList through
     * setPicker.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (cropList != null && cropList.size() > 0) {

                    // options1 indexes cropList, which is the list last given to the picker in
                    // plantList.
                    RecordBeanTwo bean = cropList.get(options1);
                    String cropName = bean.getCropName();
                    crop.setText(cropName);
                    selectCrop = cropName;
                    // The id is kept as text. It is parsed again with Integer.parseInt when a move,
                    // reset or photo request is sent.
                    selectNumber = bean.getId() + "";
                } else {
                    ToastUtils.showString("无作物信息");
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onOptionsSelect with the
                                // current selection before the dialog closes.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the dialog without calling onOptionsSelect, so the
                                // previously chosen crop stays selected.
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
    }
    /*监测判断是否能操作MoveView*/
    private boolean isMoveCar(boolean forReset) {
        // Checks run in order, and the first failure shows its own toast and returns false. With
        // forReset set, the coordinate checks are skipped because reset uses a fixed target.
        if (TextUtils.isEmpty(crop.getText().toString())) {
            ToastUtils.showString("作物不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cropCycle.getText().toString())) {
            ToastUtils.showString("生长周期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(selectNumber)) {
            ToastUtils.showString("未正确获取作物信息");
            return false;
        }
        if (!forReset) {
            String textX = valueX.getText().toString();
            if (TextUtils.isEmpty(textX)) {
                ToastUtils.showString("X轴不能为空");
                return false;
            }
            // The input is rejected whenever StringUtils.isWholeNumber returns false, before
            // Integer.parseInt can run on it.
            if (!StringUtils.isWholeNumber(textX)) {
                ToastUtils.showString("X轴参数有误");
                return false;
            }
            // X must lie in 20..max_x. For example, with max_x 1200 a value of 15 fails and the
            // toast shows the range 20~1200.
            if (Integer.parseInt(textX) > max_x || Integer.parseInt(textX) < 20) {
                ToastUtils.showString("X轴参考范围(20~" + max_x + ")");
                return false;
            }
            String textY = valueY.getText().toString();
            if (TextUtils.isEmpty(textY)) {
                ToastUtils.showString("Y轴不能为空");
                return false;
            }
            if (!StringUtils.isWholeNumber(textY)) {
                ToastUtils.showString("Y轴参数有误");
                return false;
            }
            // Y and Z are checked only against an upper bound.
            if (Integer.parseInt(textY) > max_y) {
                ToastUtils.showString("Y轴超出最大值(" + max_y + ")");
                return false;
            }
            String textZ = valueZ.getText().toString();
            if (TextUtils.isEmpty(textZ)) {
                ToastUtils.showString("Z轴不能为空");
                return false;
            }
            if (!StringUtils.isWholeNumber(textZ)) {
                ToastUtils.showString("Z轴参数有误");
                return false;
            }
            if (Integer.parseInt(textZ) > Max_Z) {
                ToastUtils.showString("Z轴超出最大值(" + Max_Z + ")");
                return false;
            }
        }
        return true;
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_XYZ_LOCATION:
                    moveResetPresenter.getXYZ(getContext(), fieldId);
                    // Re-posting itself makes the position request repeat every 1000 ms until
                    // onDestroy removes all messages.
                    handler.sendEmptyMessageDelayed(GET_XYZ_LOCATION, 1000);
                    break;
                case GET_CROP:
                    // The crop list is requested only once; the loop does not refresh it.
                    plantDataPresenter.getCropTwo(getContext(), farmId);
                    break;
            }
        }
    };
    private final int TIME_INTERVAL = 5000;
    @Override
    public void plantList(List<RecordBeanTwo> list) {
        if (list != null && list.size() > 0) {
            // A non-empty list replaces the picker data; an empty or null list leaves the old list
            // and selectNumber in place.
            cropList = list;
            pvCustomOptions.setPicker(cropList);
            if (cropList != null && cropList.size() > 0) {
                for (int i = 0; i < cropList.size(); i++) {
                    Log.e("ccc", "selectCrop" + selectCrop + "----" + cropList.get(i).getCropName());
                    RecordBeanTwo bean = cropList.get(i);
                    // The first crop whose name equals selectCrop gives the id; if none match,
                    // selectNumber keeps its previous value.
                    if (!TextUtils.isEmpty(selectCrop)&&selectCrop.equals(bean.getCropName())) {
                        selectNumber = bean.getId() + "";
                        break;
                    }
                }

            }
        } else {
            Log.e("LookFragment", "未获取到植物信息");
        }
    }

    @Override
    public void filedXY(XyModel model) {
        if (model != null) {
            // A null model leaves the bounds as they were, which is 0 on first load.
            max_x = model.getX();
            max_y = model.getY();
        }
    }

    @Override
    public void moveResult(int flag, String result, int queueId) {
        ToastUtils.showString(result);
        // The queueId parameter hides the field of the same name. Any result with an id other than
        // -1 shows the spinner and asks for the photo 4000 ms later; the answer arrives in
        // imageBackSuccess or imageBackFail, and both hide the spinner.
        if (queueId != -1) {
            pb_load.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveResetPresenter.getRawPhoto(getContext(), queueId);
                }
            }, 4000);
        } else {
            pb_load.setVisibility(View.GONE);
        }
    }

    @Override
    public void carCurrent(CameraModel model) {
        if (model != null) {
            // These values change on every report and feed both the location text and the photo
            // command.
            currentX = model.getPrimaryX();
            currentY = model.getPrimaryY();
            currentZ = model.getPrimaryZ();
            // Only the first position report fills the crop, cycle and coordinate fields. Later
            // reports would overwrite what the user typed. onDestroy sets reportCount back to 0.
            if (reportCount == 0) {//初始化一次值
                // selectCrop is set before plantList runs so that the name lookup can find its id.
                selectCrop = model.getCropName();
                // A crop list that came first is matched now (plantList ignores an empty one).
                plantList(cropList);
                Log.e("ccc", "ccc" + crop + "===" + selectCrop);
                if (!TextUtils.isEmpty(selectCrop) && crop != null) {
                    crop.setText(selectCrop);
                }
                // The cycle text is shown only when the start time is non-empty and not the text
                // null; selectStart and selectEnd are copied either way.
                if (!TextUtils.isEmpty(model.getMonitorStartTime()) && !model.getMonitorStartTime().equals("null") && cropCycle != null) {
                    cropCycle.setText(model.getMonitorStartTime() + "-" + model.getMonitorEndTime());
                }
                selectStart = model.getMonitorStartTime();
                selectEnd = model.getMonitorEndTime();
                if (valueX != null) {
                    valueX.setText(String.valueOf(model.getLastX()));
                }
                if (valueY != null) {
                    valueY.setText(String.valueOf(model.getLastY()));
                }
                if (valueZ != null) {
                    valueZ.setText(String.valueOf(model.getLastZ()));
                }
            }
            // Counted after the first-report block, so that block runs once for each view.
            reportCount++;
            if (tv_current_location != null) {
                tv_current_location.setText("X:" + currentX + "MM  " + "Y:" + currentY + "MM " + "Z:" + currentZ + "MM");
            }
            // Arrival means an exact match on all three axes. Before any move the flags are 0, so
            // a report of 0, 0, 0 counts as a match.
            if (currentX == flagX && currentY == flagY && currentZ == flagZ) {
                isCanTaskPhoto = true;
                if (isReset) {
                    noPhoto();
                } else {
                    canPhoto();
                }
            } else {
                isCanTaskPhoto = false;
                noPhoto();
            }
        }
    }
    @Override
    public void imageBackSuccess(String url) {
        // The spinner shown by moveResult is hidden here, before Glide starts loading the URL into
        // the preview.
        pb_load.setVisibility(View.GONE);
        Glide.with(getContext()).load(url).into(yulan);
    }

    @Override
    public void imageBackFail() {
        pb_load.setVisibility(View.GONE);
    }
    /**
     * carCurrent calls noPhoto or canPhoto on every poll tick, so the same button state is applied
     * again about once a second.
     */
    private void noPhoto() {
        if (lookKa != null) {
            // The button is disabled and not focusable, so the photo click cannot fire; the gray
            // background only marks this state.
            lookKa.setBackground(getContext().getResources().getDrawable(R.drawable.button_bg2_gray));
            lookKa.setFocusable(false);
            lookKa.setEnabled(false);
            lookKa.setPressed(false);
        }
    }

    private void canPhoto() {
        if (lookKa != null) {
            lookKa.setBackground(getContext().getResources().getDrawable(R.drawable.button_bg2));
            lookKa.setFocusable(true);
            lookKa.setEnabled(true);
            lookKa.setPressed(true);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // reportCount is reset so a recreated view fills the form again from its first report.
        // Removing all callbacks and messages stops the poll and any pending photo fetch.
        reportCount = 0;
        handler.removeCallbacksAndMessages(null);
    }
}
