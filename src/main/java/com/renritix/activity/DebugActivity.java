/*
 * Debug screen: each time it is created it shows the debug layout, then calls init on the shared
 * application instance.
 */
package com.renritix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renritix.MyApplication;
import com.renritix.R;

public class DebugActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        MyApplication.instance.init();

    }
}
