/*
 * Keeps the app's named settings as PreferenceItem objects over one private SharedPreferences
 * file, behind a single lazily created instance. attach stores the Context and queues a background
 * task that runs init. init opens the file, builds each item with its key and default, and records
 * it in allItems. Every getter calls init first (getAutoPlaySetting only while its field is null),
 * so reads work whether or not the background task has run. Since attach and init lock the same
 * instance, a caller waits for an init already in progress. init opens the file through the stored
 * Context, so attach has to come before the first init or getter call.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.ugc.aweme.lego.LegoScheduler;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import java.util.ArrayList;
import java.util.List;

public final class AppSettings {
    public PreferenceItem<Boolean> followGuideShown;
    public PreferenceItem<Integer> lastAppVersionCode;
    public PreferenceItem<String> lastAppVersionName;
    public PreferenceItem<String> lastChannelName;
    private Context context;
    /**
     * Every item built by init, in creation order; persistAll walks it, and it stays null until
     * init runs.
     */
    private List<PreferenceItem> allItems;
    private SharedPreferences preferences;
    /**
     * Set at the start of init so later calls return at once; persistAll also checks it and does
     * nothing before init.
     */
    private boolean initialized;

    private PreferenceItem<Boolean> isFirstLaunch;
    private PreferenceItem<Boolean> hasEnterBindPhone;
    private PreferenceItem<Boolean> hasLongPressedDislike;




    private PreferenceItem<Boolean> clickGuideShown;
    private PreferenceItem<Integer> scrollToProfileGuideState;


    private PreferenceItem<Long> coldBootCacheTimestamp;
    private PreferenceItem<Boolean> privateAwemeAvailable;

    private PreferenceItem<Integer> useSyntheticHardcode;
    private PreferenceItem<Integer> hardEncode;
    private PreferenceItem<Integer> appearanceMode;
    private PreferenceItem<Integer> autoPlaySetting;
    private PreferenceItem<Boolean> userState;
    private static AppSettings instance;

    /**
     * Locks on the class, so concurrent first calls still create only one instance; that instance
     * has no Context until attach supplies one.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private void validateItems() {
        for (PreferenceItem item : allItems) {
        }
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        // Must run before any PreferenceItem is built, because each item's constructor fetches the
        // preferences from this instance.
        initPreferences(context);
        allItems = new ArrayList<>();
        PreferenceItem<Long> cold_boot_cache_timestamp = this.coldBootCacheTimestamp = new PreferenceItem<>("cold_boot_cache_timestamp", 0L);
        allItems.add(cold_boot_cache_timestamp);
        PreferenceItem<Boolean> follow_guide_shown = this.followGuideShown = new PreferenceItem<>("follow_guide_shown", false);
        allItems.add(follow_guide_shown);
        PreferenceItem<Boolean> click_guide_shown = this.clickGuideShown = new PreferenceItem<>("click_guide_shown", false);
        allItems.add(click_guide_shown);
        PreferenceItem<Integer> scroll_to_profile_guide_state = this.scrollToProfileGuideState = new PreferenceItem<>("scroll_to_profile_guide_state", 0);
        allItems.add(scroll_to_profile_guide_state);
        PreferenceItem<Integer> hard_encode = this.hardEncode = new PreferenceItem<>("hard_encode", 0);
        allItems.add(hard_encode);
        PreferenceItem<Boolean> hasEnterBindPhone = this.hasEnterBindPhone = new PreferenceItem<>("has_enter_bind_phone", false);
        allItems.add(hasEnterBindPhone);
        PreferenceItem<Integer> use_synthetic_hardcode = this.useSyntheticHardcode = new PreferenceItem<>("use_synthetic_hardcode", 0);
        allItems.add(use_synthetic_hardcode);
        PreferenceItem<Integer> last_app_version_code = this.lastAppVersionCode = new PreferenceItem<>("last_app_version_code", 0);
        allItems.add(last_app_version_code);
        PreferenceItem<String> last_app_version_name = this.lastAppVersionName = new PreferenceItem<>("last_app_version_name", "");
        allItems.add(last_app_version_name);
        PreferenceItem<String> last_channel_name = this.lastChannelName = new PreferenceItem<>("last_channel_name", "");
        allItems.add(last_channel_name);

        PreferenceItem<Boolean> private_aweme_available = this.privateAwemeAvailable = new PreferenceItem<>("private_aweme_available", true);
        allItems.add(private_aweme_available);
        PreferenceItem<Boolean> hasLongPressedDislike = this.hasLongPressedDislike = new PreferenceItem<>("has_long_pressed_dislike", false);
        allItems.add(hasLongPressedDislike);

        PreferenceItem<Boolean> hasShowAutoPlayTip = this.hasLongPressedDislike = new PreferenceItem<>("has_long_pressed_dislike", false);
        allItems.add(hasShowAutoPlayTip);

        PreferenceItem<Integer> has_show_auto_setting_tip = this.autoPlaySetting = new PreferenceItem<>("auto_play_setting", 0);
        allItems.add(has_show_auto_setting_tip);

        // Unlike the other items, the held value here is the stored flag read at init time, or
        // true when the key is absent, so persistAll writes back what was already stored.
        PreferenceItem<Boolean> is_first_lauch = this.isFirstLaunch = new PreferenceItem<>("is_first_lauch", getPreferences().getBoolean("is_first_lauch", true));
        allItems.add(is_first_lauch);


        PreferenceItem<Integer> appearance_mode = this.appearanceMode = new PreferenceItem<>("appearance_mode", 0);
        allItems.add(appearance_mode);
        // Whether a user is signed in; UserManager clears it when the user is reset.
        PreferenceItem<Boolean> user_state = this.userState = new PreferenceItem<>("user_state", false);
        allItems.add(user_state);


        validateItems();
    }

    /**
     * Opens the file on demand if init has not yet done so; PreferenceItem constructors and the
     * first-launch default both read through here.
     */
    final SharedPreferences getPreferences() {
        if (preferences == null) {
            initPreferences(context);
        }

        return preferences;
    }

    public PreferenceItem<Boolean> getUserStateItem() {
        init();
        return this.userState;
    }

    public PreferenceItem<Boolean> getClickGuideShown() {
        init();
        return clickGuideShown;
    }

    public PreferenceItem<Integer> getAutoPlaySetting() {

        // Checks the field first, so once init has run this getter skips the synchronized init
        // call.
        if (autoPlaySetting == null) {
            init();
        }
        return autoPlaySetting;

    }

    public PreferenceItem<Integer> getScrollToProfileGuideState() {
        init();
        return scrollToProfileGuideState;
    }

    public PreferenceItem<Long> getColdBootCacheTimestamp() {
        init();
        return coldBootCacheTimestamp;
    }

    public PreferenceItem<Boolean> getIsFirstLaunch() {
        init();
        return isFirstLaunch;
    }

    public PreferenceItem<Boolean> getHasEnterBindPhone() {
        init();
        return hasEnterBindPhone;
    }

    public PreferenceItem<Boolean> getPrivateAwemeAvailable() {
        init();
        return privateAwemeAvailable;
    }

    public PreferenceItem<Boolean> getHasLongPressedDislike() {
        init();
        return hasLongPressedDislike;
    }

    public PreferenceItem<Integer> getAppearanceMode() {
        init();
        return appearanceMode;

    }

    /**
     * Stores the Context and dispatches a background-stage task that calls init, so the settings
     * load off the calling thread.
     */
    public synchronized void attach(Context context) {
        this.context = context;
        new LegoScheduler.TaskDispatcher().addTask(new LegoTask() {

            @Override
            public TaskStage getStage() {
                return TaskStage.BACKGROUND;
            }

            @Override
            public void run(Context context) {
                AppSettings.this.init();
            }
        }).dispatchTasks();
    }


    /**
     * Writes each registered item's held value back under its key; with resetAppearanceMode true
     * the appearance mode and auto play keys keep whatever is stored.
     */
    public void persistAll(boolean resetAppearanceMode) {
        if (!initialized) {
            return;
        }

        for (PreferenceItem item : allItems) {
            // appearance mode and auto play setting are skipped when the flag is set
            if (((item == appearanceMode || item == this.autoPlaySetting) && resetAppearanceMode)) {
                continue;
            }
            // item.value is the value the item was constructed with, because setValue writes
            // straight to storage and leaves this field unchanged.
            item.save(item.value);
        }
    }

    /**
     * Every item reads and writes this one file, named aweme-app and opened in private mode.
     */
    private void initPreferences(Context context) {
        preferences = context.getSharedPreferences("aweme-app", Context.MODE_PRIVATE);
    }
}
