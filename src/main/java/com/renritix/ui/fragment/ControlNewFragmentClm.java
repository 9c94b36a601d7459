/*
 * Shows a farm's controllers grouped by type and lets the user switch one off or run it, either
 * with no duration or for a number of minutes. initView reads farmId from SpUtils and asks the
 * presenter for fields and types, and the presenter's answers arrive through the ControlNewView
 * callbacks, which chain: ControlField asks for types again, ControlType selects the first type
 * and asks for its controllers, and ControlList passes that list to appListAllAs. Rows reach the
 * adapter only through ConTroList2. A Handler loop started in onResume repeats appListAllAs every
 * second on the last stored list, and fieldId, picked in the field popup, filters later type and
 * list requests.
 */
package com.renritix.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.renritix.ui.view.FieldPopupWindow;
import com.renritix.utils.GetTokenUtils;
import com.renritix.utils.SpUtils;
import com.renritix.utils.TimeUtils;
import com.renritix.utils.ToastUtils;
import com.renritix.view.AlertEditDialog;
import com.renritix.view.QuanpingDialog;

import java.util.ArrayList;
import java.util.List;

public class ControlNewFragmentClm extends LusTiHoodBaseFragment<ControlNewView, ControlNewPresenter> implements ControlNewView {


    /**
     * Id of the selected control type, set both when types load and when a type is tapped.
     */
    private int typeId;
    private ControlTypeAdapter controlTypeAdapter;
    private List<ControlTypeModel> controlTypeModels = new ArrayList<>();
    /**
     * Replaced only when ControlField receives a non-empty list.
     */
    private List<ControlFiledModel> controlFiledModels = new ArrayList<>();
    private ControlListOptionAdapter controlListOptionAdapter;
    /**
     * The list the one-second handler loop refreshes; ControlList replaces it wholesale, even with
     * null or an empty list, which makes the loop skip its request.
     */
    private List<ControllerNewModel> controllerNewModelList = new ArrayList<>();
    private int currentPage = 0;
    private boolean isNet = false;


    @BindView(R.id.pagerGridView)
    RecyclerView pagerGridView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.ll_saixuan)
    LinearLayout ll_saixuan;
    @BindView(R.id.rl_saixuan)
    RelativeLayout rl_saixuan;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Built in initView; until then showDialog and dismissDialog do nothing.
     */
    private QuanpingDialog customProgressDialog;
    private Integer farmId;
    private GetTokenUtils getTokenUtils;

    private FieldPopupWindow fieldPopupWindow;

    /**
     * Skips showing when the fragment has no activity or the activity is finishing. The dialog is
     * made non-cancelable so the user cannot close it while an operation runs; it closes through
     * dismissDialog, which operationResult calls.
     */
    public void showDialog() {
        if (customProgressDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            customProgressDialog.setCancelable(false);
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the base fragment's layout resource before the view is set up.
        LayoutId = R.layout.frag_new_controlt_clm;
    }

    @Override
    protected void initView() {
        // Created first so that any later showDialog call finds a dialog to show.
        customProgressDialog = new QuanpingDialog(context, "执行中...",
                R.style.QuanpingDialog);

        fieldPopupWindow = new FieldPopupWindow();
        // The popup must exist before initAction registers its field callback on it.
        fieldPopupWindow.create(getContext());

        getTokenUtils = new GetTokenUtils();
        getTokenUtils.getToken();

        // Falls back to 0 when no farm id is stored.
        farmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        mPresenter.getControlFiled(getContext(), farmId);
        // fieldId is still null here, so types load unfiltered. ControlField asks again once fields
        // arrive.
        mPresenter.getControlType(getContext(), farmId, null);



        // Starts on the empty list; addHeader later swaps in the loaded types with setNewData.
        controlTypeAdapter = new ControlTypeAdapter(controlTypeModels);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext());
        // Types are laid out as one horizontal strip.
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pagerGridView.setLayoutManager(typeLayoutManager);
        pagerGridView.setAdapter(controlTypeAdapter);


        controlListOptionAdapter = new ControlListOptionAdapter(controllerNewModelList);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(listLayoutManager);
        listView.setAdapter(controlListOptionAdapter);


        // Called last, since it needs both adapters and the popup to be non-null.
        initAction();
    }

    @Override
    protected ControlNewPresenter createPresenter() {
        return new ControlNewPresenter();
    }

    private void initAction() {
        // Tapping a type stores its id, reloads that type's controllers, then marks only the
        // tapped item with position 1. For example, tapping index 2 of four types leaves positions
        // 0, 0, 1, 0.
        controlTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ControlTypeModel controlTypeModel = (ControlTypeModel) adapter.getItem(position);
                typeId = controlTypeModel.getId();
                // fieldId is null until a field is picked from the popup, so the list is unfiltered
                // until then.
                mPresenter.getControlList(getContext(), controlTypeModel.getId(), fieldId,farmId);


                List<ControlTypeModel> controlTypeModelList = controlTypeAdapter.getData();
                if (controlTypeModelList != null && controlTypeModelList.size() > 0) {
                    for (int i = 0; i < controlTypeModelList.size(); i++) {
                        ControlTypeModel listedType = controlTypeModelList.get(i);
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
        // Taps on a row's child view: controllerType 1 only shows a toast and sends nothing. A
        // controller whose state is 1 gets operation with mode 0 and no duration; any other state
        // opens the duration dialog.
        controlListOptionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ControllerNewModel controllerNewModel = (ControllerNewModel) adapter.getItem(position);
                if (controllerNewModel.getControllerType() == 1) {
                    ToastUtils.showRes(R.string.shuibeng_not_start);
                    return;
                }
                if (controllerNewModel.getState() == 1) {//开关
                    showDialog();
                    Log.e("swith", "开关--关" + TimeUtils.getCurrentHourTime());
                    mPresenter.operation(controllerNewModel.getId(), "", 0);

                } else {//设置时间
                    selectTime(controllerNewModel);
                }

            }
        });

       // The filter area opens the field popup.
       ll_saixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fieldPopupWindow != null) {
                    fieldPopupWindow.showFiled();
                }
            }
        });


        // Picking a field stores its id, shows its title and reloads types for it. ControlType
        // then selects the first type and reloads the list with the same fieldId, so the list ends
        // up filtered too.
        fieldPopupWindow.setFiledArea(new FieldPopupWindow.FiledArea() {
            @Override
            public void filed(Integer id, String title) {

               fieldId = id;

                tv_title.setText(title);

                mPresenter.getControlType(getContext(), farmId, fieldId);

            }
        });

    }

    /**
     * Marks the first type as selected and replaces the adapter's data. The list must hold at
     * least one item, since get(0) is read.
     */
    private void addHeader(List<ControlTypeModel> controlTypeModels) {
        ControlTypeModel controlTypeModel = controlTypeModels.get(0);
        controlTypeModel.setPosition(1);
        controlTypeAdapter.setNewData(controlTypeModels);
    }

    /**
     * Null until a field is picked in the popup; passed as the field filter for type and list
     * requests.
     */
    private Integer fieldId;
    @Override
    public void ControlField(List<ControlFiledModel> controlFiledModels) {
        isNet = true;
        if (controlFiledModels != null && controlFiledModels.size() > 0) {
            this.controlFiledModels = controlFiledModels;
            fieldPopupWindow.refreshData(controlFiledModels);
            ll_no_data.setVisibility(View.GONE);
            rl_saixuan.setVisibility(View.VISIBLE);
            mPresenter.getControlType(getContext(), farmId, fieldId);
        } else {
            rl_saixuan.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void ControlType(List<ControlTypeModel> controlTypeModels) {

        isNet = true;
        addHeader(controlTypeModels);

        typeId = controlTypeModels.get(0).getId();

        mPresenter.getControlList(getContext(), typeId,fieldId,farmId);


    }

    @Override
    public void ControlList(List<ControllerNewModel> list) {
        controllerNewModelList = list;
        if (list != null && list.size() > 0) {
            mPresenter.appListAllAs(getContext(), list);
        }
    }

    @Override
    public void ConTroList2(List<ControllerNewModel> list) {
        controlListOptionAdapter.setNewData(list);
    }

    @Override
    public void operationResult() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        });
    }

    /**
     * Asks for a run time in minutes, up to 50 characters. On confirm, a value below 1440 and not
     * 0 sends operation with that text and mode 1 and closes the dialog. For example, "90" is sent
     * as "90", while "0" or "1440" keep the dialog open with a toast.
     */
    private void selectTime(final ControllerNewModel controllerNewModel) {
        AlertEditDialog.Builder builder = new AlertEditDialog.Builder(context);
        builder.setTitle("设置运行时长").
                setInputHint("请输入多少分钟").
                setMaxLength(50).
                setCallback(new AlertEditDialog.Callback() {
                    @Override
                    public void onCompleted(AlertEditDialog dialog, String input) {
                        // Empty input is rejected before parseInt. Non-numeric input, or digits
                        // beyond int range (up to 50 chars are allowed), make parseInt throw
                        // NumberFormatException, which is refused with the same message as 0.
                        if (!input.isEmpty()) {
                            try {
                                if (Integer.parseInt(input) < 1440 && Integer.parseInt(input) != 0) {
                                    showDialog();
                                    Log.e("swith", "开关--开" + "==time==" + TimeUtils.getCurrentHourTime());
                                    mPresenter.operation(controllerNewModel.getId(), input, 1);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                                }
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "开启时长不能为0或超过24小时", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "设置时长不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancel(AlertEditDialog dialog) {
                        dialog.dismiss();
                    }

                    // Starts the controller at once with no duration (empty text, mode 1), closes
                    // the dialog first and marks the row as loading.
                    @Override
                    public void onDirecBegin(AlertEditDialog dialog) {
                        dialog.dismiss();
                        showDialog();
                        Log.e("swith", "开关--开" + TimeUtils.getCurrentHourTime());
                        mPresenter.operation(controllerNewModel.getId(), "", 1);
                        controllerNewModel.setLoading(true);

                    }
                }).create().show();

    }

    /**
     * Each message re-requests appListAllAs for the stored list, then schedules the next message
     * 1000 ms later, so the loop repeats until its messages are removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (controllerNewModelList != null && controllerNewModelList.size() > 0) {
                mPresenter.appListAllAs(getContext(), controllerNewModelList);
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Clears pending messages before starting, so a repeated resume does not run two loops at
        // once.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second loop when the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
