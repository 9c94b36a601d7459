/*
 * Submits move-and-reset commands and reads back position data and raw images, reporting every
 * result to the CarMoveView given to the constructor. moveAndReset builds a JSON body and posts it
 * with Volley through the application-wide request queue, adding an Authorization header taken
 * from MyApplication.token. getXYZ and getRawPhoto instead go through WanService and the shared Rx
 * transformers. The view is held in a plain field and called with no null check, so it must stay
 * usable for as long as responses can still arrive.
 */
package com.renritix.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renritix.MyApplication;
import com.renritix.api.WanService;
import com.renritix.helper.rxjavahelper.RxObserver;
import com.renritix.helper.rxjavahelper.RxResultHelper;
import com.renritix.helper.rxjavahelper.RxSchedulersHelper;
import com.renritix.ui.view.CarMoveView;
import com.renritix.utils.CameraModel;
import com.renritix.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoveResetImpl implements MoveResetPresenter {

    /**
     * Set once in the constructor and called directly from every response callback.
     */
    private CarMoveView carMoveView;

    public MoveResetImpl(CarMoveView carMoveView){
        this.carMoveView=carMoveView;
    }

    @Override
    public void moveAndReset(Context context, String monitorStartTime, String monitorEndTime, int fieldId, int locationX,
                             int locationY, int locationZ, int sourceType, int actionType,int cropNumber,
                             String cropName,int farmId,String farmName,String fieldName) {
        JSONObject jsonObject=new JSONObject();
        // put throws JSONException only for invalid values such as NaN numbers; if that happens
        // the trace is printed and the request is still sent with the keys added up to that point.
        try {
            jsonObject.put("monitorStartTime",monitorStartTime);
            jsonObject.put("monitorEndTime",monitorEndTime);
            jsonObject.put("fieldId",fieldId);
            jsonObject.put("locationX",locationX);
            jsonObject.put("locationY",locationY);
            jsonObject.put("locationZ",locationZ);
            jsonObject.put("sourceType",sourceType);
            jsonObject.put("cropNumber",cropNumber);
            jsonObject.put("cropName",cropName);
            jsonObject.put("farmId",farmId);
            jsonObject.put("farmName",farmName);
            jsonObject.put("fieldName",fieldName);
            jsonObject.put("actionType",actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the serialized request body before it is queued.
        Log.e("MoveResetImpl","aa"+com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
        final JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, "http://zhny.example/api/app/appApi/add"
                , jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("MoveResetImpl","cc"+com.alibaba.fastjson.JSONObject.toJSONString(response));
                    // A missing or non-integer code throws JSONException, which the catch below
                    // prints, and in that case the view is never notified.
                    int responseCode = response.getInt("code");
                    // Takes the characters of msg as ISO-8859-1 bytes and decodes those bytes as
                    // UTF-8 before passing the message on.
                    String message = new String(response.getString("msg").getBytes("ISO-8859-1"), "utf-8");
                    int code = -1;
                    // optString returns "" for an absent key, and the literal text "null" is
                    // treated the same way. For example, data "17" gives code 17, while a missing
                    // data or "null" gives -1.
                    if (response.optString("data") == null || response.optString("data").equals("")
                            || response.optString("data").equals("null")) {
                        code = -1;
                    } else {
                        code = Integer.parseInt(response.optString("data"));
                    }
                    // Passes the response code, the decoded message and the parsed data value to
                    // the view together.
                    carMoveView.moveResult(responseCode,message, code);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures only show a toast with the Volley message, and
                // carMoveView is not called.
                ToastUtils.showString("操作失败"+error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> headers=new HashMap<String,String>();
                // Read each time Volley asks for headers, so the token current when the request is
                // sent is the one used.
                headers.put("Authorization",MyApplication.token);
                return headers;
            }
        };
        // Sets a 60 000 ms timeout, a maximum of zero retries and a backoff multiplier of 1.0; the
        // override below reports a constant retry count of 2.
        request.setRetryPolicy(new DefaultRetryPolicy(60*1000,
                0, 1.0f) {
            @Override
            public int getCurrentRetryCount() {
                return 2;
            }
        });

        // The "add" tag lets the shared queue cancel these requests as a group with cancelAll.
        request.setTag("add");
        MyApplication.getHttpQueues().add(request);
    }

    @Override
    public void getXYZ(Context context, int fieldId) {
        // Fetches the current position for the field; a successful CameraModel goes straight to
        // carCurrent.
        WanService.getXYZ(fieldId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<CameraModel>(context) {
                    @Override
                    public void _onNext(CameraModel cameraModel) {
                        carMoveView.carCurrent(cameraModel);
                    }

                    // The empty body means a failed position lookup produces no view callback at
                    // all.
                    @Override
                    public void _onError(String e) {

                    }
                });
    }

    @Override
    public void getRawPhoto(Context context, int queueId) {
        // Requests the raw image for the queue id; the emitted String is handed to
        // imageBackSuccess without any check.
        WanService.getRawImg(queueId)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<String>(context) {
                    @Override
                    public void _onNext(String s) {
                        carMoveView.imageBackSuccess(s);
                    }

                    @Override
                    public void _onError(String e) {
                        // The view gets no error text, only the failure signal.
                        carMoveView.imageBackFail();
                    }
                });
    }
}
