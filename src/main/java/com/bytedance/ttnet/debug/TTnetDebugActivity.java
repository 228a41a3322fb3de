/*
 * Debug screen with two check boxes that save a log switch and an x86 support flag through
 * DebugSetting. onCreate sets the layout and then closes the screen in the release environment, or
 * wires up the boxes otherwise.
 */
package com.bytedance.ttnet.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bytedance.ttnet.R;
import com.bytedance.ttnet.TTNetInit;

public class TTnetDebugActivity extends Activity {

    private CheckBox logSwitcher;
    private CheckBox x86Support;

    private void initView() {
        logSwitcher = (CheckBox) findViewById(R.id.log_switcher);
        // Checking the box saves the setting and opens the logger at once. Unchecking only saves
        // the setting and does not close the logger.
        logSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugSetting.logSwitcher(TTnetDebugActivity.this, isChecked);
                if (isChecked) {
                    DebugMode.openLogger();
                }
            }
        });

        x86Support = (CheckBox) findViewById(R.id.x86_support);
        x86Support.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugSetting.x86Support(TTnetDebugActivity.this, isChecked);
            }
        });

        // The listeners are attached before the saved state is restored. These setChecked(true)
        // calls therefore fire them, re-saving the stored value and, for the log box, calling
        // openLogger.
        if (DebugSetting.isLogOpen(this)) {
            logSwitcher.setChecked(true);
        }

        if (DebugSetting.isX86Support(this)) {
            x86Support.setChecked(true);
        }
    }

    private void openDebug() {
        // In release the activity finishes without wiring any views.
        if (TTNetInit.getEnv() == TTNetInit.ENV.RELEASE) {
            finish();
        } else {
            initView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_ttnet_inner_debug_activity);
        openDebug();
    }
}
