/*
 * Starts the login flow for the hosting activity. On a super-app build it fires a VIEW intent for
 * the login deep link, limited to this app's own package; otherwise it opens the QR-code login
 * activity with a fade transition. Exceptions thrown while starting either activity are printed
 * and swallowed, so a failed launch leaves the user where they are.
 */
package com.ss.android.ugc.aweme.base.component;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.base.StateConstants;
import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;
import com.ss.android.ugc.aweme.framework.core.BaseNamedActivityComponent;

public class LoginActivityComponent extends BaseNamedActivityComponent implements LoginComponent {
    private ProtocolDialog dialog;

    @Override
    public final int getComponentId() {
        return StateConstants.LoadStates.THIRD;
    }

    @Override
    public void onCreate(AbsActivity activity, Bundle bundle) {
        super.onCreate(activity, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void startLogin() {
        try {
            if (CarModelDetector.isSuperApp()) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("byted://link/login?type=douyin"));
                // setPackage keeps the deep link from resolving to another installed app's
                // handler.
                intent.setPackage(getActivity().getPackageName());
                getActivity().startActivity(intent);
                return;
            }
            getActivity().startActivity(new Intent(getActivity(), CarPlayQRCodeLoginActivity.class));
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
