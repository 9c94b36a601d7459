/*
 * Shows the farm's sensor settings as an expandable list and lets the user switch each sensor's
 * automatic control or send it two entered values. initView shows a loading view and asks the
 * presenter for the farm id kept in SpUtils. The presenter answers through showSetting, which
 * posts message 2 so the handler builds the adapter and wires its click listener. A click sends a
 * request, and its reply comes back through showSetAutoControlStatus, which uses the shared static
 * model and settingModelList to update one row and refresh the adapter.
 */
package com.renritix.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import com.helper.loadviewhelper.load.LoadViewHelper;
import com.renritix.R;
import com.renritix.ui.adapter.SettingAdapter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.ui.model.SettingModel;
import com.renritix.ui.model.SuccessModel;
import com.renritix.ui.presenter.SettingPresenter;
import com.renritix.ui.view.SettingView;
import com.renritix.utils.SpUtils;
import com.renritix.utils.SystemBarManager;
import com.renritix.utils.ToastUtils;
import com.renritix.view.DoubleEditDialog;
import com.renritix.view.LusTiHoodTitle;

import java.util.List;

public class SettingFragment extends LusTiHoodBaseFragment<SettingView, SettingPresenter> implements SettingView {

    @BindView(R.id.expandablelistview)
    ExpandableListView listview;
    @BindView(R.id.main_fragment_title)
    LusTiHoodTitle title;

    /**
     * Switches the list area between loading, empty and content views; its retry listener repeats
     * the same request as the first load.
     */
    private LoadViewHelper helper;

    /**
     * Assigned only from a non-empty reply; the click listener and the reply lookup index into it
     * by group and child position.
     */
    private List<SettingModel> settingModelList;
    private SettingAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_setting;
    }

    @Override
    protected void initView() {
        SystemBarManager.setTopState((Activity) context, title.getStatusView());
        // Passing null hides the default expand and collapse arrow drawn beside each group.
        listview.setGroupIndicator(null);
        // This first adapter is replaced by a new one in the handler once a non-empty list
        // arrives.
        adapter = new SettingAdapter(context, settingModelList);
        listview.setAdapter(adapter);
        helper = new LoadViewHelper(listview);
        helper.setListener(() -> {
            helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
            // When no farm id has been stored, SpUtils returns the default 0 and that is what gets
            // requested.
            mPresenter.getControl(context, (Integer) SpUtils.get(context, "farmId", 0));
        });
        helper.showLoading(context.getResources().getColor(R.color.c_ebeef5));
        mPresenter.getControl(context, (Integer) SpUtils.get(context, "farmId", 0));

    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSetting(List<SettingModel> settingModelList) {
        // An empty reply goes straight to the empty view and leaves the previously stored list in
        // place.
        if (settingModelList.size() != 0) {
            this.settingModelList = settingModelList;
            // Only the list is stored here; all adapter and view work is done when the handler
            // processes message 2.
            handler.sendEmptyMessage(2);
        } else {
            helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
        }
    }

    /**
     * Built during field initialisation, so it runs messages on the looper of the thread that
     * constructed the fragment. Only message 2 is handled and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Checked again because the message is processed later than it was sent.
                    if (settingModelList != null && settingModelList.size() != 0) {
                        helper.showContent();
                        // Each data load builds a new adapter and replaces the earlier one. The
                        // click listener must be attached to this new instance.
                        adapter = new SettingAdapter(context, settingModelList);
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // viewId tells which child view was tapped: the image sends a status
                        // change and the settings text opens the two-value dialog. Any other id
                        // does nothing.
                        adapter.setClickListener((parentPos, childPos, viewId, sensor) -> {
                            // Positions and the pre-toggle status are saved before the request.
                            // The reply finds its row by the sensor id sent, not by these.
                            click_parentPos = parentPos;
                            click_childPos = childPos;
                            click_status = settingModelList.get(parentPos).getSensorList().get(childPos).getAutoStatus();
                            switch (viewId) {
                                case R.id.imageView:
                                    click_parentPos = parentPos;
                                    click_childPos = childPos;
                                    click_status = settingModelList.get(parentPos).getSensorList().get(childPos).getAutoStatus();
                                    // Sends the row's current status, so a row at 0 is sent as 0
                                    // and is changed to 1 only by the reply.
                                    mPresenter.setAutoControlStatus(context, sensor.getId(), click_status);
                                    break;
                                case R.id.tv_soile_setting:
                                    // 设置阈值的回复不切换该行的自动控制状态
                                    click_status = -1;
                                    new DoubleEditDialog.Builder(context)
                                            .setTitle("设置")
                                            .setInputHint("请输入数值")
                                            .setMaxLength(50)
                                            .setCallback(new DoubleEditDialog.Callback() {
                                                @Override
                                                public void onCompleted(DoubleEditDialog dialog, String first, String second) {
                                                    // Both values are required. If either is empty, a
                                                    // toast is shown and the dialog stays open so the
                                                    // user can fill it in.
                                                    if (!first.isEmpty() && !second.isEmpty()) {
                                                        // The sensor id is sent as a string here, while the
                                                        // status request sends it as is.
                                                        mPresenter.setAutoControlLimit(context, sensor.getId() + "", first, second);
                                                        dialog.dismiss();
                                                    } else {
                                                        Toast.makeText(context, "请补充数值", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onCancel(DoubleEditDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                    break;
                            }
                        });
                    } else {
                        helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
                    }
                    break;

            }
        }
    };

    /**
     * Static, so it holds the latest reply for every instance. dealWithAutoControlStatus reads it,
     * so it has to be assigned before that call.
     */
    public static SuccessModel model;
    private int click_status = 0;
    private int click_parentPos;
    private int click_childPos;

    @Override
    public void showSetAutoControlStatus(SuccessModel success, int id) {
        model = success;
        // Flips the row of the sensor this reply is for, from its status as sent (the row is not
        // flipped before the reply). A limits reply (id -1) finds no row and only shows the toast.
        for (int i = 0; i < settingModelList.size(); i++) {
            for (int j = 0; j < settingModelList.get(i).getSensorList().size(); j++) {
                if (settingModelList.get(i).getSensorList().get(j).getId() == id) {
                    dealWithAutoControlStatus(i, j, settingModelList.get(i).getSensorList().get(j).getAutoStatus());
                    return;
                }
            }
        }
        dealWithAutoControlStatus(-1, -1, -1);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showString(error);
        // The empty view replaces the list even when content was already being shown.
        helper.showEmpty(context.getResources().getColor(R.color.c_ebeef5));
    }

    // Toggles the local auto status of the clicked sensor once the server confirms the change
    private void dealWithAutoControlStatus(int parentPos, int childPos, int status) {
        // A reply status of 0 counts as success; for any other status only the server message is
        // shown.
        if (model.getStatus() == 0) {
            ToastUtils.showString(context.getResources().getString(R.string.set_success));
            // Only statuses 0 and 1 index the list, so the -1 positions passed when no row matched
            // are never used as indexes.
            switch (status) {
                case 0:
                    settingModelList.get(parentPos).getSensorList().get(childPos).setAutoStatus(1);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    settingModelList.get(parentPos).getSensorList().get(childPos).setAutoStatus(0);
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            ToastUtils.showString(model.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending message 2 so the handler does not touch views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
