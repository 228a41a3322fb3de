package com.ss.android.ugc.aweme.feed.ad;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.ItemStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * The cache of raw ad awemes, kept apart from AwemeManager's: one instance per aid (a newer copy
 * updates the cached one), so a comment counted on one screen shows on every screen.
 */
public final class RawAdAwemeManager {
    private static RawAdAwemeManager instance;
    private final Map<String, Aweme> awemeMap = new HashMap<>();

    public static synchronized RawAdAwemeManager getInstance() {
        if (instance == null) {
            instance = new RawAdAwemeManager();
        }
        return instance;
    }

    public Aweme getAwemeById(String aid) {
        return TextUtils.isEmpty(aid) ? null : this.awemeMap.get(aid);
    }

    public Aweme cacheAweme(Aweme aweme) {
        if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return aweme;
        }
        Aweme cached = this.awemeMap.get(aweme.getAid());
        if (cached != null) {
            cached.update(aweme);
            return cached;
        }
        this.awemeMap.put(aweme.getAid(), aweme);
        return aweme;
    }

    /** Counts one more comment on the cached ad; an aid not cached here is ignored. */
    public void increaseCommentCount(String aid) {
        Aweme aweme = getAwemeById(aid);
        if (aweme == null) {
            return;
        }
        ItemStatistics statistics = aweme.getStatistics();
        if (statistics == null) {
            statistics = new ItemStatistics();
            aweme.setStatistics(statistics);
        }
        statistics.setComemntCount(statistics.getComemntCount() + 1);
    }
}
