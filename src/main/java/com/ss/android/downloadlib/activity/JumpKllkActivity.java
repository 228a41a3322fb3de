/*
 * Trampoline activity that reads an open url from extra "p" and a long from extra "id". It passes
 * both to OpenAppUtils.realOpenKllk2Market with the "ab" setting as a flag, then finishes at once
 * or on its next pause.
 */
package com.ss.android.downloadlib.activity;

import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.utils.OpenAppUtils;
import com.ss.android.socialbase.appdownloader.AppDownloadUtils;

public class JumpKllkActivity extends TTDelegateActivity {
    @Override
    protected void handleIntent() {
        if (getIntent() == null) {
            AppDownloadUtils.safeFinish(this);
            return;
        }

        String openUrl = getIntent().getStringExtra("p");
        long time = getIntent().getLongExtra("id", 0);

        // A missing url, or an id of 0, finishes the activity without opening anything; 0 is also
        // the default when the extra is absent.
        if (TextUtils.isEmpty(openUrl) || time == 0) {
            AppDownloadUtils.safeFinish(this);
            return;
        }

        int ab = GlobalInfo.getDownloadSettings().optInt("ab", 0);
        OpenAppUtils.realOpenKllk2Market(this, openUrl, time, ab == 1);

        //ab为1时,在后续onPause时再退出
        if (ab != 1) {
            AppDownloadUtils.safeFinish(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppDownloadUtils.safeFinish(this);
    }
}
