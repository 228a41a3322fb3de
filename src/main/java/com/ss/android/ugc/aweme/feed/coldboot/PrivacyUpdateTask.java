/*
 * Sends an item's new private status through the model, then applies it in loadData to the local
 * item, shows a toast and posts a FeedDetailData event. sendRequest has to run first, because it
 * stores the item and status that loadData reads; before that, aweme is null and loadData only
 * runs the base class.
 */
package com.ss.android.ugc.aweme.feed.coldboot;

import com.bytedance.common.utility.UIUtils;
import com.ixvonia.ActivityTracker;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.feed.event.FeedDetailData;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.greenrobot.eventbus.EventBus;

public final class PrivacyUpdateTask extends BasePresenter<VisibilityModel, PrivacyView> {
    private Aweme aweme;
    private int privateStatus;

    /** Takes the item and its new private status; the model is sent the item's id and the status. */
    @Override
    public final boolean sendRequest(Object... args) {
        // args[0] must be an Aweme and args[1] a non-null Integer, or the casts and unboxing
        // throw.
        this.aweme = (Aweme) args[0];
        this.privateStatus = (Integer) args[1];
        return super.sendRequest(this.aweme.getAid(), this.privateStatus);
    }

    @Override
    public final void loadData() {
        super.loadData();
        if (this.aweme != null) {
            this.aweme.getStatus().setPrivateStatus(this.privateStatus);
            int type;
            int resId;
            // Statuses 0, 1 and 2 choose a toast string and event types 0, 1 and 5; any other
            // status posts type 0 with no toast, since resId 0 is skipped below.
            switch (this.privateStatus) {
                case 0:
                    type = 0;
                    resId = R.string.publish_success;
                    break;
                case 1:
                    resId = R.string.private_success;
                    type = 1;
                    break;
                case 2:
                    resId = R.string.set_to_friends_visiable_success;
                    type = 5;
                    break;
                default:
                    type = 0;
                    resId = 0;
                    break;
            }
            if (resId != 0) {
                UIUtils.displayToast(ActivityTracker.getCurrentActivity(), resId);
            }
            EventBus.getDefault().post(new FeedDetailData(this.view.getPageType(), this.aweme, type));
        }
    }

    @Override
    public final void onError(Exception e) {
        super.onError(e);
    }
}
