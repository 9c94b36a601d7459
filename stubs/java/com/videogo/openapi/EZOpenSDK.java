// Stand-in for the EZVIZ camera SDK (a device SDK, not served by any registry here), written from the app's calls.
package com.videogo.openapi;

import android.util.Log;

import com.videogo.exception.BaseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in of the camera SDK: there is no camera here, so each pan/tilt/zoom command is
 * recorded in {@link #PTZ_CALLS} and logged instead of being sent to the device.
 */
public class EZOpenSDK {

    private static final String TAG = "EZOpenSDK";
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    /** Every controlPTZ call, in order (any thread may add to it). */
    public static final List<PtzCall> PTZ_CALLS = Collections.synchronizedList(new ArrayList<PtzCall>());

    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Starts or stops moving the camera of the device in the given direction.
     *
     * @return true: the command was taken
     */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        PtzCall call = new PtzCall(deviceSerial, cameraNo, command, action, speed);
        PTZ_CALLS.add(call);
        Log.i(TAG, "controlPTZ " + call);
        return true;
    }

    /**
     * One recorded controlPTZ call.
     */
    public static class PtzCall {
        public final String deviceSerial;
        public final int cameraNo;
        public final EZConstants.EZPTZCommand command;
        public final EZConstants.EZPTZAction action;
        public final int speed;

        PtzCall(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                EZConstants.EZPTZAction action, int speed) {
            this.deviceSerial = deviceSerial;
            this.cameraNo = cameraNo;
            this.command = command;
            this.action = action;
            this.speed = speed;
        }

        @Override
        public String toString() {
            return deviceSerial + "/" + cameraNo + " " + command + " " + action + " speed " + speed;
        }
    }
}
