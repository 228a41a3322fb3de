/*
 * Declares typed read and write access to boolean flags kept under the MainTabPreferences file
 * name. Each PreferenceSetter and PreferenceGetter pair names the same key, so the value one
 * method writes is the value the other reads. Some getters take a boolean argument and some take
 * none, as declared.
 */
package com.ss.android.ugc.aweme.main;

import com.ss.android.ugc.aweme.base.sharedpref.PreferenceFile;
import com.ss.android.ugc.aweme.base.sharedpref.PreferenceGetter;
import com.ss.android.ugc.aweme.base.sharedpref.PreferenceScope;
import com.ss.android.ugc.aweme.base.sharedpref.PreferenceSetter;

@PreferenceFile("MainTabPreferences")
public interface MainTabPreferences {
    @PreferenceSetter("hasReadPhoneStateRequested")
    void setReadPhoneStateRequested(boolean paramBoolean);

    @PreferenceGetter("hasReadPhoneStateRequested")
    boolean hasReadPhoneStateRequested();

    @PreferenceSetter("hasAccessLocationRequested")
    void setAccessLocationRequested(boolean paramBoolean);

    @PreferenceGetter("hasAccessLocationRequested")
    boolean hasAccessLocationRequested();

    /**
     * The getter and setter for the click guide carry the same PreferenceScope key and value;
     * keeping them identical keeps both methods on one scope.
     */
    @PreferenceScope(key = "click_guide_shown", value = "aweme_app")

    @PreferenceGetter("doubleClickLikeGuideShown")
    boolean hasDoubleClickLikeGuideShown(boolean defValue);

    @PreferenceScope(key = "click_guide_shown", value = "aweme_app")

    @PreferenceSetter("doubleClickLikeGuideShown")
    void setDoubleClickLikeGuideShown(boolean shown);

    /**
     * Same scoping as the click-guide pair, under its own follow_guide_shown key, on both the
     * getter and the setter.
     */
    @PreferenceScope(key = "follow_guide_shown", value = "aweme_app")

    @PreferenceGetter("hasFollowGuideShown")
    boolean hasFollowGuideShown(boolean defValue);

    @PreferenceScope(key = "follow_guide_shown", value = "aweme_app")

    @PreferenceSetter("hasFollowGuideShown")
    void setFollowGuideShown(boolean shown);

    /**
     * This flag and the guide flags below have no PreferenceScope, unlike the two guide pairs
     * above.
     */
    @PreferenceSetter("hasClickSearch")
    void setClickSearch(boolean paramBoolean);

    @PreferenceGetter("hasClickSearch")
    boolean hasClickSearch(boolean paramBoolean);

    @PreferenceSetter("shouldShowSearchGuide")
    void setShouldShowSearchGuide(boolean paramBoolean);

    @PreferenceGetter("shouldShowSearchGuide")
    boolean shouldShowSearchGuide(boolean paramBoolean);

    /**
     * The two swipe-up guide flags use separate keys, so each is written and read on its own.
     */
    @PreferenceSetter("shouldShowSwipeUpGuide1")
    void setShouldShowSwipeUpGuide1(boolean paramBoolean);

    @PreferenceGetter("shouldShowSwipeUpGuide1")
    boolean shouldShowSwipeUpGuide1(boolean paramBoolean);

    @PreferenceSetter("shouldShowSwipeUpGuide2")
    void setShouldShowSwipeUpGuide2(boolean paramBoolean);

    @PreferenceGetter("shouldShowSwipeUpGuide2")
    boolean shouldShowSwipeUpGuide2(boolean paramBoolean);
}
