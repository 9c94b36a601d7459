/*
 * Shows an update prompt that the user cannot dismiss with back or an outside tap. It displays the
 * change log; Download starts DownloadService with the URL in the "downloadUrl" extra, and Cancel
 * only closes the dialog.
 */
package com.renritix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.renritix.R;
import com.renritix.service.DownloadService;

public class UpdateDialog {

    public static void show(Context context, String changeLog, String downloadUrl) {
        // A dialog needs an Activity window, so a context that is not an Activity, or an Activity
        // that is finishing, makes this call do nothing.
        if (!isContextValid(context)) {
            return;
        }

        new AlertDialog.Builder(context)
                .setMessage(changeLog)
                .setPositiveButton(R.string.android_auto_update_dialog_btn_download, (dialog, which) -> goToDownload(context, downloadUrl))
                .setNegativeButton(R.string.android_auto_update_dialog_btn_cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(false).show();
    }

    private static boolean isContextValid(Context context) {
        // The instanceof test also rejects null, so a null context returns false.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static void goToDownload(Context context, String downloadUrl) {
        // The service intent is built with the application context, so the service start does not
        // depend on the Activity staying alive.
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startService(intent);
    }

}
