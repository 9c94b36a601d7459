/*
 * Shows a farm's devices field by field: a horizontal row of device types and a list of devices
 * that can be switched on or off. Loading is a chain of presenter callbacks: initView asks for the
 * farm's fields, ControlField asks for the first field's types, ControlType selects the first type
 * and asks for its devices, and ControlList fills the rows. currentPage indexes controlFiledModels
 * and is shared by the arrow buttons, type clicks and ControlType, so each request uses the field
 * now shown. Switching a device shows a blocking progress dialog until operationResult.
 */
package com.renritix.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.R;
import com.renritix.ui.adapter.ControlListOptionAdapter;
import com.renritix.ui.adapter.ControlTypeAdapter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.ControlFiledModel;
import com.renritix.ui.model.ControlTypeModel;
import com.renritix.ui.model.ControllerNewModel;
import com.renritix.ui.presenter.ControlNewPresenter;
import com.renritix.ui.view.ControlNewView;
import com.renritix.utils.SpUtils;
import com.renritix.utils.ToastUtils;
import com.renritix.view.AlertEditDialog;
import com.renritix.view.QuanpingDialog;

import java.util.ArrayList;
import java.util.List;

public class ControlNewFragment extends LusTiHoodBaseFragment<ControlNewView, ControlNewPresenter> implements ControlNewView {

    @BindView(R.id.pagerGridView)
    RecyclerView pagerGridView;
    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.tv_filed)
    TextView tv_filed;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Blocking progress dialog shown while a switch command runs; it is created in initView, so
     * showDialog does nothing before that.
     */
    private QuanpingDialog customProgressDialog;
    private List<ControlTypeModel> controlTypeModels = new ArrayList<>();
    private List<ControlFiledModel> controlFiledModels = new ArrayList<>();
    private List<ControllerNewModel> controllerNewModelList = new ArrayList<>();
    private ControlTypeAdapter controlTypeAdapter;
    private ControlListOptionAdapter controlListOptionAdapter;
    /**
     * Index into controlFiledModels of the field shown; the arrows keep it within 0 to size - 1.
     */
    private int currentPage = 0;
    private Integer farmId;
    private int typeId;

    //是否发送请求
    private boolean isNet = false;

    /**
     * Shows the dialog only when it exists and the host activity is alive and not finishing; it is
     * made non-cancelable so only dismissDialog closes it, and a call while it is showing does not
     * show it again.
     */
    public void showDialog() {
        if (customProgressDialog == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        customProgressDialog.setCancelable(false);
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
    }

    public void dismissDialog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the layout through the base-class field LayoutId.
        LayoutId = R.layout.frag_new_controlt;
    }

    @Override
    protected void initView() {
        customProgressDialog = new QuanpingDialog(context, "执行中...",
                R.style.QuanpingDialog);
        // The stored value is cast to Integer, with 0 passed as the default; farmId then goes into
        // every presenter request.
        farmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        //添加地块类型
        mPresenter.getControlFiled(getContext(), farmId);
        // The adapter starts on the empty controlTypeModels list; addHeader later swaps in the
        // loaded types with setNewData.
        controlTypeAdapter = new ControlTypeAdapter(controlTypeModels);

        //添加设备类型
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pagerGridView.setLayoutManager(typeLayoutManager);
        pagerGridView.setAdapter(controlTypeAdapter);
        //打开关闭设备
        controlListOptionAdapter = new ControlListOptionAdapter(controllerNewModelList);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(listLayoutManager);
        listView.setAdapter(controlListOptionAdapter);
        initAction();
    }

    @Override
    protected ControlNewPresenter createPresenter() {
        return new ControlNewPresenter();
    }

    private void initAction() {
        //设备类型点击，切换选中的类型
        controlTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ControlTypeModel model = (ControlTypeModel) adapter.getItem(position);
                typeId = model.getId();
                // Types are requested only after a non-empty field list is stored, so
                // controlFiledModels.get(currentPage) has an entry when a type is clicked.
                mPresenter.getControlList(getContext(), typeId, controlFiledModels.get(currentPage).getId(), farmId);

                //更换颜色
                List<ControlTypeModel> controlTypeList = controlTypeAdapter.getData();
                if (controlTypeList != null && controlTypeList.size() > 0) {
                    // The clicked type gets position 1 and every other type 0; clicking index 2 of
                    // 4 types gives 0, 0, 1, 0, and the redraw moves the highlight.
                    for (int i = 0; i < controlTypeList.size(); i++) {
                        ControlTypeModel listedType = controlTypeList.get(i);
                        if (position == i) {
                            listedType.setPosition(1);
                        } else {
                            listedType.setPosition(0);
                        }
                    }
                }
                controlTypeAdapter.notifyDataSetChanged();
            }
        });
        //点击打开关闭设备开关
        controlListOptionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ControllerNewModel model = (ControllerNewModel) adapter.getItem(position);
                model.setLoading(true);
                // Rows whose controller type is 1 only show a message and send no command.
                if (model.getControllerType() == 1) {
                    ToastUtils.showRes(R.string.shuibeng_not_start);
                    return;
                }
                // State 1 sends a close command with an empty duration string and 0, and the row
                // is set to 0 and redrawn at once, without waiting for operationResult.
                if (model.getState() == 1) {
                    showDialog();
                    mPresenter.operation(model.getId(), "", 0);
                    model.setState(0);
                    model.setLoading(true);
                    controlListOptionAdapter.notifyDataSetChanged();
                } else {
                    //带时长的打开
                    selectTime(model);
                }
            }
        });
    }

    /**
     * Marks the first loaded type as selected and hands the list to the adapter; the list must not
     * be empty, or get(0) throws.
     */
    private void addHeader(List<ControlTypeModel> data) {
        ControlTypeModel model = data.get(0);
        model.setPosition(1);
        controlTypeAdapter.setNewData(data);
    }

    @OnClick({R.id.iv_right, R.id.iv_left})
    public void Onclick(View view) {
        // The arrows do nothing until a non-empty field list has been stored.
        if (controlFiledModels == null || controlFiledModels.size() <= 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right:
                //前进
                //   网   络            数量        下标
                if (isNet && controlFiledModels.size() - 1 > currentPage) {
                    currentPage++;
                    mPresenter.getControlType(getContext(), farmId, controlFiledModels.get(currentPage).getId());
                }
                break;
            case R.id.iv_left:
                //退后
                if (currentPage <= 0) {
                    return;
                }
                //   网   络            下标
                if (isNet) {
                    currentPage--;
                    mPresenter.getControlType(getContext(), farmId, controlFiledModels.get(currentPage).getId());
                }
                break;
        }
    }

    @Override
    public void ControlField(List<ControlFiledModel> fieldList) {
        // Any field response, empty or not, sets isNet.
        isNet = true;
        //获取地块集合
        if (fieldList.size() > 0) {
            // An empty response keeps the previous list and sends no type request.
            controlFiledModels = fieldList;
            //获取类型
            mPresenter.getControlType(getContext(), farmId, controlFiledModels.get(0).getId());
        }
    }

    @Override
    public void ControlType(List<ControlTypeModel> controlType) {
        isNet = true;
        //获取设备类型集合
        tv_filed.setText(controlFiledModels.get(currentPage).getFieldName());
        addHeader(controlType);
        // The first type becomes the selected one, matching the highlight set in addHeader, and
        // its devices are requested for the current field.
        typeId = controlType.get(0).getId();
        mPresenter.getControlList(getContext(), typeId, controlFiledModels.get(currentPage).getId(), farmId);
    }

    @Override
    public void ControlList(List<ControllerNewModel> controllerNewList) {
        //获取设备
        // An empty or null list too replaces the rows, so no device of the previous field stays.
        controlListOptionAdapter.setNewData(controllerNewList);

    }

    @Override
    public void ConTroList2(List<ControllerNewModel> controllerNewList) {

    }

    @Override
    public void operationResult() {
        // Dismissal is posted through the fragment's handler rather than run directly, so it runs
        // on that handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    //开启时间弹窗
    private void selectTime(ControllerNewModel model) {
        //带时长的打开
        AlertEditDialog.Builder builder = new AlertEditDialog.Builder(context);
        // The dialog has three outcomes: open with a duration in minutes, cancel, or open at once
        // without one.
        builder.setTitle("设置运行时长")
                .setInputHint("请输入多少分钟")
                .setMaxLength(50)
                .setCallback(new AlertEditDialog.Callback() {
                    @Override
                    public void onCompleted(AlertEditDialog dialog, String text) {
                        if (!text.isEmpty()) {
                            // Text is read as whole minutes. 0, and 1440 (24 h) or more, are
                            // rejected and the dialog stays open; so is text that is no int.
                            try {
                                if (Integer.parseInt(text) >= 1440 || Integer.parseInt(text) == 0) {
                                    Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Valid text is sent unchanged as the duration with 1; the row is set
                            // to state 1 at once and the input dialog is closed.
                            showDialog();
                            mPresenter.operation(model.getId(), text, 1);
                            model.setState(1);
                            dialog.dismiss();
                            model.setLoading(true);
                            controlListOptionAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "设置时长不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancel(AlertEditDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDirecBegin(AlertEditDialog dialog) {
                        dialog.dismiss();
                        ////直接开启设备
                        showDialog();
                        // Opens without a duration: an empty string with 1, and the row is set to
                        // state 1 at once.
                        mPresenter.operation(model.getId(), "", 1);
                        model.setState(1);
                        model.setLoading(true);
                        controlListOptionAdapter.notifyDataSetChanged();
                    }
                }).create().show();
    }

    /**
     * Each message schedules the next one 5000 ms later, so after onResume the loop repeats until
     * onDestroy removes all messages and callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (controlFiledModels != null && controlFiledModels.size() > 0) {

            }
            sendEmptyMessageDelayed(0, 5000);
        }
    };

    //页面可见发送请求，页面不可见取消请求
    @Override
    public void onResume() {
        super.onResume();
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the queue stops the 5000 ms loop and drops any dismissal still posted.
        handler.removeCallbacksAndMessages(null);
    }
}
