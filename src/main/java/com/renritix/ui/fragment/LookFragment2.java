/*
 * Drives a field camera from a fragment screen: it loads the camera's state and the crop list from
 * an HTTP API, lets the user pick a crop, a growth cycle and X/Y/Z positions, and posts move,
 * reset or photo commands to a queue. initView sets the order: it reads the farm and field ids
 * from preferences, builds the crop picker, then starts the crop and camera requests. The select*
 * fields are shared state: they are filled either by the camera response or by user dialogs, and
 * addQueue reads them when a command is sent. A successful photo command stores its queue id, and
 * the next press of the same button fetches that image through getRawImg.
 */
package com.renritix.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.utils.CameraModel;
import com.renritix.utils.CardBean;
import com.renritix.utils.SpUtils;
import com.renritix.utils.ToastUtils;
import com.renritix.view.AlertDateDialog;
import com.renritix.view.AlertImgDialog;
import com.renritix.view.AlertZDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookFragment2 extends MainLazyFrag {
    @BindView(R.id.look_ka)
    TextView lookKa;
    @BindView(R.id.value_z)
    TextView valueZ;
    @BindView(R.id.value_x)
    TextView valueX;
    @BindView(R.id.value_y)
    TextView valueY;
    @BindView(R.id.crop_cycle)
    TextView cropCycle;
    @BindView(R.id.detail_job_name)
    TextView crop;

    /**
     * Both ids stay 0 until initView reads the stored values. Every queue command sends them, and
     * getCamera sends fieldId.
     */
    private Integer farmId = 0;
    private Integer fieldId = 0;
    /**
     * Stays -1 until a photo command succeeds. After that it holds the queue id the server
     * returned for the latest photo.
     */
    private Integer queueId = -1;


    private OptionsPickerView pvCustomOptions;
    /**
     * An empty string means "not chosen yet". The photo check tests selectCrop and selectStart
     * against "".
     */
    private String selectCrop = "";
    private String selectNumber = "";
    private String selectStart = "";
    private String selectEnd = "";
    /**
     * The axis values are kept as the text the user typed or the text built from the camera's last
     * position. They stay null until one of those sets them.
     */
    private String selectX;
    private String selectY;
    private String selectZ;
    /**
     * Picker rows are used by index, so position i in the picker is cropItems.get(i) in the select
     * listener.
     */
    private ArrayList<CardBean> cropItems = new ArrayList<>();
    /**
     * One timestamp is shared by move, reset and photo, so the 5000 ms gap applies across all
     * three buttons and not to each one separately.
     */
    private final int TIME_INTERVAL = 5000;
    private long mLastClickTime = 0L;
    /**
     * Null until getCamera parses a successful response. Reset needs it for the primary position.
     */
    CameraModel cameraModel = null;

    int historyId ;

    @Override
    protected int setLayout() {
        return R.layout.frag_look2;
    }

    @Override
    protected void initView(View view) {
        // Runs once per view creation. The picker must be built before getCrops, because that
        // request's response calls pvCustomOptions.setPicker. getCamera then fills the selection
        // fields that addQueue sends.
        farmId = (Integer) SpUtils.get(getContext(), "farmId", 0);
        fieldId = (Integer) SpUtils.get(getContext(), "filedId", 0);
        initCustomOptionPicker();
        getCrops();
        getCamera();

    }

    @OnClick({R.id.crop_cycle, R.id.detail_job_name, R.id.look_move, R.id.look_ka, R.id.look_reset, R.id.value_z, R.id.value_x, R.id.value_y})
    public void onViewClicked(View view) {
        // Only the three command buttons pass through the five-second guard. The picker, cycle and
        // axis buttons open their dialogs on every click.
        switch (view.getId()) {
            case R.id.crop_cycle:
                selectTime();
                break;
            case R.id.detail_job_name:
                pvCustomOptions.show();
                break;
            case R.id.look_move://移动
                long moveTime = System.currentTimeMillis();
                // Example: a move at 10000 ms stores 10000. A photo click at 13000 ms gives 3000,
                // which is not above 5000, so it is ignored. A click at 15001 ms gives 5001 and
                // goes through.
                if (moveTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = moveTime;
                    addQueue("-3");
                }
                break;
            case R.id.look_reset://复位
                // Reset goes to the camera's primary position, known only once getCamera has answered.
                if (cameraModel == null) {
                    ToastUtils.showString("未获取到摄像头信息");
                    break;
                }
                long resetTime = System.currentTimeMillis();
                if (resetTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = resetTime;
                    addQueue("-1");
                }
                break;
            case R.id.look_ka://拍照
                long photoTime = System.currentTimeMillis();
                if (photoTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = photoTime;
                    // The same button has two roles. After a successful photo command its label is
                    // switched, and the next accepted press fetches the image and restores the
                    // photo label.
                    if (lookKa.getText().equals("预览")) {
                        getRawImg();
                        lookKa.setText("拍照");
                        break;
                    } else {
                        // The check reads the Z text on screen, but addQueue sends selectZ. The
                        // two match only when both were set by getCamera or selectAxisValue.
                        String zText = valueZ.getText().toString();

                        // The checks run in this order: crop, then cycle start, then Z text. Only
                        // the first missing item is reported. The click timestamp has already been
                        // stored, so the next attempt within five seconds is ignored.
                        if (selectCrop.equals("")) {
                            ToastUtils.showString("请选择种植作物");
                            return;
                        } else if (selectStart.equals("")) {
                            ToastUtils.showString("请选择生长周期");
                            return;
                        } else if (zText.equals("")) {
                            ToastUtils.showString("请输入Z轴位置");
                            return;
                        } else {
                            addQueue("-2");
                        }
                    }
                }
                break;
            case R.id.value_x:
                selectAxisValue(1);
                break;
            case R.id.value_y:
                selectAxisValue(2);
                break;
            case R.id.value_z:
                selectAxisValue(3);
                break;
        }

    }


    /**
     * 添加队列命令
     *
     * @param type -1 复位，-2 拍照，-3 移动
     */
    private void addQueue(String type) {
        //请求的json
        JSONObject paramsJsonObject = new JSONObject();
        // Builds one request body shared by all three commands. Every command starts with action
        // type 2 and the user's selected axes. Reset and photo then overwrite some of these
        // fields. Move (-3) sends them unchanged.
        try {
            paramsJsonObject.put("sourceType", 2);//消息来源
            paramsJsonObject.put("actionType", 2);//动作类型
            // Android's JSONObject.put removes the key when the value is null, so an axis that was
            // never set is left out of the body.
            paramsJsonObject.put("locationX", selectX);//x轴
            paramsJsonObject.put("locationY", selectY);//y轴
            paramsJsonObject.put("locationZ", selectZ);//z轴
            // The onViewClicked check is the only guard that cameraModel is non-null here. Calling
            // reset from anywhere else would need the same check.
            if (type.equals("-1")) {//复位
                paramsJsonObject.put("locationX", cameraModel.getPrimaryX());//x轴
                paramsJsonObject.put("locationY", cameraModel.getPrimaryY());//y轴
                paramsJsonObject.put("locationZ", cameraModel.getPrimaryZ());//z轴
            } else if (type.equals("-2")) {//拍照
                // A photo changes the action type to 1 and adds the cycle and crop fields. It
                // keeps the user's X/Y/Z.
                paramsJsonObject.put("actionType", 1);//动作类型
                paramsJsonObject.put("monitorStartTime", selectStart);
                paramsJsonObject.put("monitorEndTime", selectEnd);
                paramsJsonObject.put("cropNumber", selectNumber);
                paramsJsonObject.put("cropName", selectCrop);
            }
            // The ids are added last, to every command, whatever its type.
            paramsJsonObject.put("fieldId", fieldId);
            paramsJsonObject.put("farmId", farmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The listener reads the type parameter when the response arrives, so each response is
        // matched to the command that sent it.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://api.example/api/planphenotype/appApi/addQueue", paramsJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code 0 counts as success. Any other code shows the server's message
                    // instead.
                    if (response.getInt("code") == 0) {
                        ToastUtils.showString("操作成功");
                        // Only the id from the latest successful photo request is kept. getRawImg
                        // uses it to fetch that request's image.
                        if (type.equals("-2")) {
                            queueId = response.getInt("data");
                            lookKa.setText("预览");
                        }
                    } else {
                        try {
                            // The message is turned back into its ISO-8859-1 bytes and decoded
                            // again as UTF-8. This makes text readable when its UTF-8 bytes were
                            // first read as one character per byte.
                            ToastUtils.showString(new String(response.getString("msg").getBytes("ISO-8859-1"),"utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showString("操作失败");
            }
        });
        // The timeout is 60 seconds, the maximum is zero retries and the backoff multiplier is
        // 1.0. A timed-out request is reported to the error listener and not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(60000,//请求超时60秒
                0,//最大重试次数
                1.0f) {
            @Override
            public int getCurrentRetryCount() {
                // The override changes only the retry count this policy reports. The zero maximum
                // still decides whether a retry happens.
                return 2;
            }
        });
        // The tag groups the request with the others tagged the same way in the shared queue, for
        // example so they can be cancelled together.
        request.setTag("testPost");
        //加入全局请求实例
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * 获取摄像头状态信息
     */
    private void getCamera() {
        // The camera is looked up by field id alone. A field id of 0 is sent as it is.
        String query = "?fieldId=" + fieldId;
        String url = "http://api.example/api/planphenotype/appApi/getCameraByFieldId" + query;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    if (response.getInt("code") == 0) {
                        JSONObject data = response.getJSONObject("data");
                        try {
                            // The data object goes through the same ISO-8859-1 to UTF-8
                            // re-decoding as the error messages before it is mapped to
                            // CameraModel.
                            cameraModel = com.alibaba.fastjson.JSONObject.parseObject(new String(data.toString().getBytes("ISO-8859-1"),"utf-8"), CameraModel.class);
                            if (cameraModel != null) {
                                // Each group is copied only when its first value is non-null. A
                                // camera with no crop, no cycle or no last position leaves the
                                // matching fields and labels as they were.
                                if (cameraModel.getCropName() != null) {
                                    crop.setText(cameraModel.getCropName());
                                    selectCrop = cameraModel.getCropName();
                                    selectNumber = cameraModel.getCropNumber();
                                }
                                if (cameraModel.getMonitorStartTime() != null) {
                                    selectStart = cameraModel.getMonitorStartTime();
                                    selectEnd = cameraModel.getMonitorEndTime();
                                    cropCycle.setText(selectStart + "~" + selectEnd);
                                }
                                // All three axes are filled from the last position, both as labels
                                // and as the values addQueue sends. This keeps the photo check's Z
                                // text and the sent Z in step.
                                if (cameraModel.getLastX() != null) {
                                    selectX = cameraModel.getLastX() + "";
                                    selectY = cameraModel.getLastY() + "";
                                    selectZ = cameraModel.getLastZ() + "";
                                    valueZ.setText(cameraModel.getLastZ() + "");
                                    valueX.setText(cameraModel.getLastX() + "");
                                    valueY.setText(cameraModel.getLastY() + "");
                                }


                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }


                    } else {
                        ToastUtils.showString("查询失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showString("查询失败");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000,//请求超时60秒
                0,//最大重试次数
                1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }

    /**
     * 生长周期
     */
    private void selectTime() {
        new AlertDateDialog.Builder(getContext())
                .setTitle("请选择生长周期")
                .setCallback(new AlertDateDialog.Callback() {
                    @Override
                    public void onCompleted(AlertDateDialog dialog, String cycle) {
                        cropCycle.setText(cycle);
                        // The dialog's string must hold start and end separated by "~". For
                        // example, "A~B" gives start "A" and end "B". With no "~", reading index 1
                        // throws.
                        selectStart = cycle.split("~")[0];
                        selectEnd = cycle.split("~")[1];

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(AlertDateDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    /**
     * 选择x/y/z轴位置
     */
    private void selectAxisValue(final int type) {
        // Type 1 means X, 2 means Y, and any other value gets the Z title. Only 3 actually stores
        // a value; other types update nothing.
        String title = "请输入Z轴位置";
        if (1 == type) {
            title = "请输入X轴位置";
        } else if (2 == type) {
            title = "请输入Y轴位置";
        }
        new AlertZDialog.Builder(getContext())
                .setTitle(title)
                .setCallback(new AlertZDialog.Callback() {
                    @Override
                    public void onCompleted(AlertZDialog dialog, String value) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when the dialog still has a focused view
                        // with a window token, because hideSoftInputFromWindow needs that token.
                        if (imm.isActive()) {
                            if (dialog.getCurrentFocus() != null && dialog.getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }

                        // The typed text is stored as it is, with no numeric check. The server
                        // receives exactly what was entered.
                        if (1 == type) {
                            valueX.setText(value);
                            selectX = value;
                        } else if (2 == type) {
                            valueY.setText(value);
                            selectY = value;
                        } else if (3 == type) {
                            valueZ.setText(value);
                            selectZ = value;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(AlertZDialog dialog) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            if (dialog.getCurrentFocus() != null && dialog.getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    /**
     * 获取最新图片
     */
    private void getRawImg() {
        // Fetches the image for the stored queue id. If no photo command has succeeded yet, it
        // sends -1.
        String query = "?queueId=" + queueId;

        String url = "http://api.example/api/app/appApi/getRawImg" + query;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {

                        // On success the response's data string is passed to the image dialog
                        // through setTitle.
                        new AlertImgDialog.Builder(getContext())
                                .setTitle(response.getString("data"))
                                .create().show();

                    } else {
                        ToastUtils.showString("查询失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showString("查询失败");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000,//请求超时60秒
                0,//最大重试次数
                1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);

    }

    /**
     * initCustomOptionPicker 条件选择器初始化，自定义布局
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // The picker is built once per view. getCrops fills its rows later, once the category
        // request answers.
        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String cropName = cropItems.get(options1).getPickerViewText();
                // options1 is the row index in the single-level picker. It points into cropItems
                // because setPicker was given that same list.
                crop.setText(cropName);
                selectCrop = cropName;
                selectNumber = cropItems.get(options1).getNumber();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData sends the current selection to the select listener above.
                        // Dismiss then closes the dialog. Cancel only dismisses, so the previous
                        // choice is kept.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });

            }
        })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * Loads the crop categories into cropItems for the crop picker.
     */
    private void getCrops() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "http://api.example/api/app/appApi/getCategory", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // The list is refilled on each load, so a recreated view adds no duplicates.
                        cropItems.clear();
                        // Each element is parsed on its own. One that fails re-decoding is logged
                        // and skipped, so later rows still load.
                        if (jsonArray.length() > 0) {
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject data = (JSONObject) jsonArray.get(i);
                                try {
                                    // The same re-decoding as the camera response comes before the
                                    // mapping to CardBean.
                                    CardBean cardBean = com.alibaba.fastjson.JSONObject.parseObject(new String(data.toString().getBytes("ISO-8859-1"),"utf-8"), CardBean.class);
                                    cropItems.add(cardBean);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // setPicker is called even when the list is empty, so the picker always
                        // shows the latest response.
                        pvCustomOptions.setPicker(cropItems);
                    } else {
                        ToastUtils.showString("查询失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showString("查询失败");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(60000,//请求超时60秒
                0,//最大重试次数
                1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });
        request.setTag("testGet");
        MyApplication.getHttpQueues().add(request);
    }
}
