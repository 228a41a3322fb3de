// Stand-in for the maker's ad download SDK (not served by any registry): a see-through activity
// that only handles its intent (subclasses say how).
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class TTDelegateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    protected abstract void handleIntent();
}
