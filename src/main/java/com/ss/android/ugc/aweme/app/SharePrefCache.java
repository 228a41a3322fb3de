package com.ss.android.ugc.aweme.app;

/**
 * Stored values of the SDK that outlive a run: the auto-play state bits (0 = auto play on), whether
 * the phone-binding page was seen, and when the cold-boot feed cache was written. Kept in the
 * preferences of AppSettings, so it is made after AppBootstrapTask has attached them.
 */
public final class SharePrefCache {
    private static volatile SharePrefCache instance;

    public final PreferenceItem<Integer> autoPlayToken = new PreferenceItem<>("auto_play_token", 0);
    public final PreferenceItem<Boolean> hasEnterBindPhone = new PreferenceItem<>("has_enter_bind_phone", false);
    public final PreferenceItem<Long> coldBootCacheTimestamp = new PreferenceItem<>("cold_boot_cache_timestamp", 0L);

    private SharePrefCache() {
    }

    public static SharePrefCache inst() {
        if (instance == null) {
            synchronized (SharePrefCache.class) {
                if (instance == null) {
                    instance = new SharePrefCache();
                }
            }
        }
        return instance;
    }
}
