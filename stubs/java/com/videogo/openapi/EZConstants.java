// Stand-in for the EZVIZ camera SDK (a device SDK, not served by any registry here), written from the app's calls.
package com.videogo.openapi;

/**
 * Constants of the camera SDK calls.
 */
public class EZConstants {

    /**
     * Pan / tilt / zoom direction of {@link EZOpenSDK#controlPTZ}.
     */
    public enum EZPTZCommand {
        EZPTZCommandLeft,
        EZPTZCommandRight,
        EZPTZCommandUp,
        EZPTZCommandDown,
        EZPTZCommandZoomIn,
        EZPTZCommandZoomOut
    }

    /**
     * Start moving (button pressed) or stop (button released).
     */
    public enum EZPTZAction {
        EZPTZActionSTART,
        EZPTZActionSTOP
    }
}
