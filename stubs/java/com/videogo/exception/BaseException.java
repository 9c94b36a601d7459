// Stand-in for the EZVIZ camera SDK (a device SDK, not served by any registry here), written from the app's calls.
package com.videogo.exception;

/**
 * Failure of an SDK call.
 */
public class BaseException extends Exception {
}
