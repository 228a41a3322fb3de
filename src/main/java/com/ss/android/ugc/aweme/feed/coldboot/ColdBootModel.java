package com.ss.android.ugc.aweme.feed.coldboot;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of the home feed pages. The first page after a cold start is the awemes kept from the
 * last run (ColdBootAwemeManager), so the feed shows at once; the server's pages follow.
 */
public class ColdBootModel extends FeedView {
    private boolean coldBootUsed;

    public ColdBootModel(int count) {
        super(count);
    }

    @Override
    protected AwemeListResponse fetchPage(int type, long cursor, int pullType, String segment) throws Exception {
        if (!this.coldBootUsed && cursor == 0L && segment == null && type != FEED_TYPE_NEARBY) {
            this.coldBootUsed = true;
            List<Aweme> cached = new ArrayList<>(ColdBootAwemeManager.AWEME_LIST);
            if (!cached.isEmpty()) {
                AwemeListResponse response = new AwemeListResponse();
                response.awemes = cached;
                response.flags = 1;
                return response;
            }
        }
        return super.fetchPage(type, cursor, pullType, segment);
    }
}
