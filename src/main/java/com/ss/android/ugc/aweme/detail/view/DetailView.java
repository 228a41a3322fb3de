package com.ss.android.ugc.aweme.detail.view;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * A page that shows one video fetched by its id.
 */
public interface DetailView extends BaseView {
    /** Shows the fetched video as the page's only item. */
    void addAweme(Aweme aweme);

    void onDetailError(Exception exception);
}
