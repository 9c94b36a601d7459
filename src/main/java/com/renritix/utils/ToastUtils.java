/*
 * Shows short toasts through one shared Toast. It is created on first use with the application
 * context and placed at the bottom centre. Later calls reuse it by setting new text, so a new
 * message replaces the one on screen instead of queuing behind it.
 */
package com.renritix.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.renritix.MyApplication;

public class ToastUtils {

    private static Toast toast;

    public static void showRes(@StringRes int id) {
        MyApplication application = MyApplication.getInstance();
        // Nothing is shown until the application instance exists.
        if (application == null)
            return;

        if (toast != null) {
            toast.setText(id);
            toast.show();
        } else {
            toast = Toast.makeText(application, id, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // A vertical margin of 0.4 raises the toast from the bottom by 40% of the container
            // height.
            toast.setMargin(0F, 0.4F);
            toast.show();
        }
    }

    public static void showString(String s) {
        MyApplication application = MyApplication.getInstance();
        if (application == null)
            return;

        // Null or empty text is ignored, which leaves any toast already on screen unchanged.
        if (TextUtils.isEmpty(s))
            return;

        if (toast != null) {
            toast.setText(s);
            toast.show();
        } else {
            toast = Toast.makeText(application, s, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.setMargin(0F, 0.4F);
            toast.show();
        }
    }

}
