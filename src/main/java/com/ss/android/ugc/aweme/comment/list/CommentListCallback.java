/*
 * Presents a comment list loaded by CommentListTask and, after each successful load, copies the
 * task's comment count into the cached video statistics before announcing the change on the
 * EventBus. The count comes from the model, which gives its preset count until a page arrives and
 * the server's count after that.
 */
package com.ss.android.ugc.aweme.comment.list;

import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.ad.RawAdAwemeManager;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.ItemStatistics;

import org.greenrobot.eventbus.EventBus;

public final class CommentListCallback extends ListPresenter<CommentListTask> {

    private boolean finished = false;

    @Override
    public final void onError(Exception e) {
        finished = true;
        super.onError(e);

        e.printStackTrace();
    }

    @Override
    public final void loadData() {
        finished = true;
        super.loadData();

        // With no model nothing is synced; the main store and the ad store each get the same
        // count, and either lookup may find nothing.
        if (model != null) {
            AwemeManager manager = AwemeManager.getInstance();
            String awemeId = model.awemeId;
            int commentCount = model.getCommentCount();

            ItemStatistics statistics = manager.getStatistics(awemeId);
            if (statistics != null) {
                statistics.setComemntCount(commentCount);
            }
            Aweme rawAd = RawAdAwemeManager.getInstance().getAwemeById(awemeId);
            statistics = rawAd == null ? null : rawAd.getStatistics();
            if (statistics != null) {
                statistics.setComemntCount(commentCount);
            }

            EventBus.getDefault().post(new FeedEvent(14, model.awemeId));
        }
    }

    public final int getCommentCount() {
        return model == null ? 0 : model.getCommentCount();
    }
}
