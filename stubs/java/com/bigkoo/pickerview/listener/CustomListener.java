// Stand-in for the Android-PickerView library (not served by any registry here), written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Sets up a picker's own header layout (its buttons) once it is inflated.
 */
public interface CustomListener {

    void customLayout(View v);
}
