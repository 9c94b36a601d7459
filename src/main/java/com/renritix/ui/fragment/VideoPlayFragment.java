/*
 * A camera control pad with six touch areas, each tied to one PTZ command. A touch's down sends
 * START and its up or cancel sends STOP for the same command. Each command is queued on a single
 * worker that calls controlPTZ on the SDK from MyApplication.getOpenSDK(). The worker uses the
 * serial and camera number in the shared Constants.videoBean, and nothing is sent while that bean
 * or its serial is null. The screen has no presenter.
 */
package com.renritix.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.renritix.MyApplication;
import com.renritix.R;
import com.renritix.ui.base.BasePresenter;
import com.renritix.ui.base.LusTiHoodBaseFragment;
import com.renritix.utils.Constants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pan and zoom pad for a camera. Holding a button moves the camera, and releasing it (or a
 * cancelled press) stops the movement.
 */
public class VideoPlayFragment extends LusTiHoodBaseFragment {

    /**
     * These six views all receive the same listener in initView; the view id, not the field, picks
     * the command.
     */
    @BindView(R.id.ac_video_play_top)
    LinearLayout top;
    @BindView(R.id.ac_video_play_left)
    LinearLayout left;
    @BindView(R.id.ac_video_play_right)
    LinearLayout right;
    @BindView(R.id.ac_video_play_bottom)
    LinearLayout bottom;
    @BindView(R.id.ac_video_play_multiple_reduce)
    LinearLayout multipleReduce;
    @BindView(R.id.ac_video_play_multiple_add)
    LinearLayout multipleAdd;
    /** Sends the pad's commands one after another, in the order of the touches. */
    private final ExecutorService ptzExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutId = R.layout.frag_video;
    }

    @Override
    protected void initView() {

        // One listener serves all six pads by branching on v.getId(), so a view with no matching
        // case below sends nothing.
        left.setOnTouchListener(mOnTouchListener);
        right.setOnTouchListener(mOnTouchListener);
        top.setOnTouchListener(mOnTouchListener);
        bottom.setOnTouchListener(mOnTouchListener);
        multipleReduce.setOnTouchListener(mOnTouchListener);
        multipleAdd.setOnTouchListener(mOnTouchListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener mOnTouchListener = (v, event) -> {
        // getAction() is not masked, so only plain DOWN, UP and CANCEL match; MOVE and
        // extra-pointer events fall through and send nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The STOP reuses the same command as its START; for example, the left pad sends
                // (Left, START) on down and (Left, STOP) on up.
                switch (v.getId()) {
                    case R.id.ac_video_play_left:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.ac_video_play_right:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.ac_video_play_top:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.ac_video_play_bottom:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.ac_video_play_multiple_add:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.ac_video_play_multiple_reduce:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                }
                break;
            // Each down queues a START, which keeps the camera moving until the matching release
            // queues its STOP.
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.ac_video_play_left:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.ac_video_play_right:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.ac_video_play_top:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.ac_video_play_bottom:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.ac_video_play_multiple_add:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.ac_video_play_multiple_reduce:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                }
                break;
        }
        // Returning true for every event, DOWN included, keeps this view receiving the rest of the
        // gesture. Returning false on DOWN would withhold the UP or CANCEL, and with it the STOP.
        return true;
    };

    /**
     * Checks the shared camera bean on the calling thread, then queues the SDK call; the caller
     * never waits for the network.
     */
    private void ptzOption(EZConstants.EZPTZCommand cmd, EZConstants.EZPTZAction action) {

        // With no camera bean, or one with a null serial, a press queues neither START nor STOP.
        if (Constants.videoBean ==null||Constants.videoBean.getDeviceSerial() == null) {
            return;
        }

        // controlPTZ goes over the network, so it runs off the main thread, on the one command
        // thread so a stop never overtakes its start. A failure is only printed, with no message
        // shown.
        ptzExecutor.execute(() -> {
            try {
                // Serial and camera number are read from Constants.videoBean when the task runs,
                // not at the moment of the press.
                MyApplication.getOpenSDK().controlPTZ(Constants.videoBean.getDeviceSerial(), Constants.videoBean.getCameraNo(), cmd, action, 1);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Commands already queued, a stop included, are still sent.
        ptzExecutor.shutdown();
        super.onDestroy();
    }


    /**
     * Returns null because the pad calls the SDK directly instead of going through a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
