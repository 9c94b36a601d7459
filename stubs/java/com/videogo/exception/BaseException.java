// Stand-in for the EZVIZ camera SDK (a device SDK, not served by any registry here), written from the app's calls.
package com.videogo.exception;

/**
 * Failure of an SDK call, with the SDK's error code.
 */
public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
