/*
 * Loads aweme pages like its parent but drops items whose status marks them deleted and counts
 * them in hiddenCount. The count is reset on a mode-1 replace and accumulates on mode-4 appends.
 * HiddenCountPresenter copies it to the list fragment after each success.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import android.os.Build;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeListResponse;

import java.util.Collections;
import java.util.Objects;

public final class DeletedAwemePresenter extends AwemeListPresenter {
    int hiddenCount = 0;

    @Override
    protected final void onDataLoaded(AwemeListResponse result) {
        int fakeAwemeCount = 0;
        this.loadingEnd = result == null || CollectionUtils.isEmpty(result.awemes);
        if (!this.loadingEnd) {
            // Walks backward so that removing an item does not shift the indexes still to be
            // visited.
            for (int i = result.awemes.size() - 1; i >= 0; i--) {
                Aweme item = result.awemes.get(i);
                if (item.getStatus().isDelete()) {
                    Logger.d("dev", "fakeAwemeCount:" + String.valueOf(fakeAwemeCount));
                    fakeAwemeCount++;
                    result.awemes.remove(item);
                } else {
                    Aweme newItem = AwemeManager.getInstance().cacheAweme(item);
                    // The key suffix here is listType doubled, so type 1 appends "2"; feedOffset
                    // is not used.
                    AwemeManager.getInstance().putRequestInfo(newItem.getAid() + (this.listType + this.listType), result.extra, i);
                    result.awemes.set(i, newItem);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Strips null entries; removeIf needs API level 24 (N), so older devices use
                // removeAll with a singleton null.
                result.awemes.removeIf(Objects::isNull);
            } else {
                result.awemes.removeAll(Collections.singleton(null));
            }
            if (this.mode == 1) {
                this.data = result;
                // A replace resets the hidden count to this page's deletions, whereas an append
                // adds to it.
                this.hiddenCount = fakeAwemeCount;
            } else if (this.mode == 4) {
                this.data.awemes.addAll(excludeAwemes(result.awemes, this.data.awemes));
                this.data.cursor = result.cursor;
                this.data.flags &= result.flags;
                this.hiddenCount += fakeAwemeCount;
            }
        } else if (this.data != null) {
            this.data.flags = 0;
        } else {
            this.data = result;
        }
    }
}
