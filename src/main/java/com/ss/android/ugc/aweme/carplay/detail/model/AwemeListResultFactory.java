package com.ss.android.ugc.aweme.carplay.detail.model;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded list of videos handed from a grid to the detail page it opens: the items, the cursor of
 * the next page and whether there is one (status 1).
 */
public class AwemeListResultFactory {
    public final List<Aweme> list;
    public final long cursor;
    public final int status;

    private AwemeListResultFactory(List<Aweme> list, long cursor, int status) {
        this.list = list;
        this.cursor = cursor;
        this.status = status;
    }

    public static AwemeListResultFactory create(List<Aweme> items, long cursor, int status) {
        return new AwemeListResultFactory(items == null ? new ArrayList<>() : new ArrayList<>(items), cursor, status);
    }
}
