package com.ss.android.ugc.aweme.discover.search;

import com.ss.android.ugc.aweme.common.list.ListPresenter;

/**
 * Drives a detail page opened from the video search results: the page pages on through the
 * search's DiscoverSearchModel.
 */
public class DiscoverSearchPresenter extends ListPresenter<DiscoverSearchModel> {
}
