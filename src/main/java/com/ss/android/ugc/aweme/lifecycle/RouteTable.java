/*
 * Registers each URL pattern with the Activity it opens. RouterFacade runs register only while its
 * route map is empty.
 */
package com.ss.android.ugc.aweme.lifecycle;

import com.ss.android.ugc.aweme.carplay.account.CarPlayQRCodeLoginActivity;
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.setting.ui.TestSettingActivity;

public final class RouteTable implements RouterFacade.RouteInitializer {
    @Override
    public final void register() {
        RouterFacade.register("aweme://test_setting", TestSettingActivity.class);

        // A :name segment is a placeholder that matches any value and becomes an Intent extra
        // named without the colon. These three patterns all open DetailActivity.
        RouterFacade.register("aweme://aweme/detail/:id", DetailActivity.class);
        RouterFacade.register("aweme://tuwen/detail/:id", DetailActivity.class);
        RouterFacade.register("aweme://aweme/detaillist/:id", DetailActivity.class);
        // carplay feed
        RouterFacade.register("aweme://main/carplay/", CarPlayMainActivity.class);
        RouterFacade.register("aweme://challenge/detail/:id", CarPlayChallengeDetailActivity.class);
        // Patterns are tried in registration order and the first match wins, so a specific pattern
        // must come before a general one that could also match.
        RouterFacade.register("aweme://user/profile/carplay/:uid", CarPlayUserProfileActivity.class);

        //car play login
        RouterFacade.register("aweme://user/profile/carplay/QRCode/login/", CarPlayQRCodeLoginActivity.class);
    }
}
