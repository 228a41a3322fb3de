/*
 * Model that sends an item's new visibility setting off the calling thread. load returns false
 * without queuing anything when the base load refuses the arguments. Otherwise it queues a
 * Callable that builds the URL from the id and type and returns the parsed VisibilityResponse to
 * this.handler.
 */
package com.ss.android.ugc.aweme.feed.coldboot;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.aweme.app.network.ApiClient;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.feed.model.VisibilityResponse;

import java.util.concurrent.Callable;

public final class VisibilityModel extends BaseModel<VisibilityResponse> {
    @Override
    public final boolean checkArgs(Object... args) {
        // Exactly two arguments: the item id String and the Integer type, as read in call().
        return args != null && args.length == 2;
    }

    @Override
    public final boolean load(Object... args) {
        if (!super.load(args)) {
            return false;
        }
        TaskExecutor.getInstance().executeWithCallback(this.handler, new Callable<VisibilityResponse>() {
            @Override
            public final VisibilityResponse call() {
                // The casts run on the worker thread, so a wrongly typed argument fails there, not
                // in load.
                String awemeId = (String) args[0];
                int type = (Integer) args[1];
                UrlBuilder builder = new UrlBuilder("https://api.example/aweme/v1/aweme/modify/visibility/");
                builder.addParam("aweme_id", awemeId);
                builder.addParam("type", type);
                return ApiClient.request(builder.toString(), VisibilityResponse.class, null, null);
            }
        }, 0);
        return true;
    }
}
