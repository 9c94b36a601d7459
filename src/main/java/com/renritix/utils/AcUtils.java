package com.renritix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens with an IntentMsg and reads it back.
 */
public class AcUtils {

    private static final String INTENT_MSG = "intent_msg";

    /**
     * @param msg may be null: the screen is started without extras
     */
    public static void launchActivity(Context context, Class<?> activity, IntentMsg msg) {
        Intent intent = new Intent(context, activity);
        if (msg != null) {
            intent.putExtra(INTENT_MSG, msg);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @return the IntentMsg the activity was started with, or null
     */
    public static IntentMsg getExtraIntentMsg(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        return (IntentMsg) intent.getSerializableExtra(INTENT_MSG);
    }
}
