/*
 * Shows the devices of one stored field as a switchable list, with a no-data message when there
 * are none. initView reads farmId and filedId from preferences and asks for the device list with
 * no type; ControlList keeps a non-empty result and passes it to appListAllAs, while rows reach
 * the adapter only through ConTroList2. A handler loop repeats appListAllAs every 1000 ms with the
 * kept list while the fragment lives. Switch taps send the command and show a blocking progress
 * dialog until operationResult, without changing the row's state here.
 */
package com.renritix.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renritix.R;
import com.renritix.ui.adapter.ControlListOptionAdapter;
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

public class ControlNewFragment2 extends LusTiHoodBaseFragment<ControlNewView, ControlNewPresenter> implements ControlNewView {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;


    /**
     * Blocking progress dialog for switch commands, created in initView.
     */
    private QuanpingDialog customProgressDialog;
    private List<ControlTypeModel> controlTypeModels = new ArrayList<>();
    private List<ControlFiledModel> controlFiledModels = new ArrayList<>();
    private List<ControllerNewModel> controllerNewModelList = new ArrayList<>();
    private ControlListOptionAdapter controlListOptionAdapter;
    /**
     * Never changed in this class, so the field and type callbacks always use the first field.
     */
    private int currentPage = 0;
    private Integer farmId;
    private int typeId;

    //是否发送请求
    private boolean isNet = false;

    /**
     * Shows the dialog only when it exists and the activity is alive and not finishing; it is
     * non-cancelable and is not shown twice at once.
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
        LayoutId = R.layout.frag_new_controlt2;
    }

    @Override
    protected void initView() {
        customProgressDialog = new QuanpingDialog(context, "执行中...",
                R.style.QuanpingDialog);
        farmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        // The device list is requested with a null type id; both preference values are cast to
        // Integer with 0 passed as the default.
        mPresenter.getControlList(getContext(), null, (Integer) SpUtils.get(context, "filedId", 0), farmId);
        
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
        //点击打开关闭设备开关
        controlListOptionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ControllerNewModel model = (ControllerNewModel) adapter.getItem(position);

                // Controller type 1 shows a message and sends nothing.
                if (model.getControllerType() == 1) {
                    ToastUtils.showRes(R.string.shuibeng_not_start);
                    return;
                }
                // State 1 sends a close command with an empty duration and 0; the row's state is
                // not changed here, so the redraw shows the data already in the adapter.
                if (model.getState() == 1) {
                    showDialog();
                    mPresenter.operation(model.getId(), "", 0);
                    controlListOptionAdapter.notifyDataSetChanged();
                } else {
                    //带时长的打开
                    selectTime(model);
                }
            }
        });
    }

    /**
     * Marks the first type as selected; the list must not be empty, or get(0) throws.
     */
    private void addHeader(List<ControlTypeModel> data) {
        ControlTypeModel model = data.get(0);
        model.setPosition(1);
    }


    @Override
    public void ControlField(List<ControlFiledModel> fieldList) {
        isNet = true;
        //获取地块集合
        if (fieldList.size() > 0) {
            controlFiledModels = fieldList;
            //获取类型
            mPresenter.getControlType(getContext(), farmId, controlFiledModels.get(0).getId());
        }
    }

    @Override
    public void ControlType(List<ControlTypeModel> controlType) {
        isNet = true;
        //获取设备类型集合
        addHeader(controlType);
        typeId = controlType.get(0).getId();
        // currentPage is 0 here, so the devices of the first field are requested with the first
        // type's id.
        mPresenter.getControlList(getContext(), typeId, controlFiledModels.get(currentPage).getId(), farmId);
    }

    @Override
    public void ControlList(List<ControllerNewModel> controllerNewList) {
        //获取设备
        if (controllerNewList != null && controllerNewList.size() > 0) {
            // The non-empty list is kept for the polling loop and sent to appListAllAs at once;
            // the adapter is not filled here.
            this.controllerNewModelList = controllerNewList;
            mPresenter.appListAllAs(getContext(),controllerNewList);

            listView.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        } else {
            // An empty or null result hides the list and shows the no-data text; the list stored
            // earlier is kept, so polling goes on with it.
            listView.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void ConTroList2(List<ControllerNewModel> controllerNewList) {
        // Replaces all rows with the given list; this is the only place the adapter receives data.
        controlListOptionAdapter.setNewData(controllerNewList);
    }

    @Override
    public void operationResult() {
        // Dismissal is posted through the handler instead of run directly.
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
        builder.setTitle("设置运行时长")
                .setInputHint("请输入多少分钟")
                .setMaxLength(50)
                .setCallback(new AlertEditDialog.Callback() {
                    @Override
                    public void onCompleted(AlertEditDialog dialog, String text) {
                        if (!text.isEmpty()) {
                            try {
                                if (Integer.parseInt(text) >= 1440 || Integer.parseInt(text) == 0) {
                                    Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Here the input dialog closes before the progress dialog opens, and
                            // the command is sent with the text and 1; the row's state is not
                            // changed locally.
                            dialog.dismiss();
                            showDialog();
                            mPresenter.operation(model.getId(), text, 1);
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
                        // Opens at once with an empty duration and 1.
                        mPresenter.operation(model.getId(), "", 1);
                        controlListOptionAdapter.notifyDataSetChanged();
                    }
                }).create().show();
    }

    /**
     * Each message re-sends the stored device list to appListAllAs when it is non-empty and
     * schedules the next message 1000 ms later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (controllerNewModelList != null && controllerNewModelList.size() > 0) {
                mPresenter.appListAllAs(getContext(),controllerNewModelList);
            }
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    //页面可见发送请求，页面不可见取消请求
    @Override
    public void onResume() {
        super.onResume();
        // The pending poll goes first, so each resume leaves one polling loop.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all messages ends the 1000 ms loop and drops any dismissal still posted.
        handler.removeCallbacksAndMessages(null);
    }
}
