package com.renritix.ui.view;

import com.renritix.utils.CameraModel;

/**
 * Camera rail moves, position and photos (MoveResetImpl).
 */
public interface CarMoveView {

    /**
     * Answer to a move or reset order.
     */
    void moveResult(int responseCode, String message, int queueId);

    /**
     * Current position of the camera.
     */
    void carCurrent(CameraModel model);

    void imageBackSuccess(String url);

    void imageBackFail();
}
