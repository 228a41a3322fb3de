/*
 * Maps the single noticeGuideShown flag to a getter and setter in the NotificationSharePreferences
 * file, both under the enable_show_notice scope.
 */
package com.ss.android.ugc.aweme.main;

import com.ss.android.ugc.aweme.base.sharedpref.PreferenceFile;
import com.ss.android.ugc.aweme.base.sharedpref.PreferenceGetter;
import com.ss.android.ugc.aweme.base.sharedpref.PreferenceScope;
import com.ss.android.ugc.aweme.base.sharedpref.PreferenceSetter;

@PreferenceFile("NotificationSharePreferences")
public interface NotificationSharePreferences {
    /**
     * The scope value is aweme-app with a hyphen, a different string from the aweme_app used in
     * MainTabPreferences.
     */
    @PreferenceScope(key = "enable_show_notice", value = "aweme-app")
    @PreferenceGetter("noticeGuideShown")
    boolean hasNotificationGuideShown(boolean paramBoolean);

    @PreferenceScope(key = "enable_show_notice", value = "aweme-app")
    @PreferenceSetter("noticeGuideShown")
    void setNotificationGuideShown(boolean paramBoolean);
}
