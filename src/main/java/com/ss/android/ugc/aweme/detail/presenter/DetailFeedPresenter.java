package com.ss.android.ugc.aweme.detail.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.detail.view.DetailView;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Drives a detail page that shows one video: asks DetailFeedModel for it and hands the answer
 * (or the failure) to the page.
 */
public class DetailFeedPresenter extends BasePresenter<DetailFeedModel, DetailView> {

    @Override
    public void loadData() {
        if (view == null || model == null) {
            return;
        }
        Object data = model.getData();
        if (data instanceof Aweme) {
            view.addAweme((Aweme) data);
        }
    }

    @Override
    public void onError(Exception e) {
        if (view != null) {
            view.onDetailError(e);
        }
    }
}
