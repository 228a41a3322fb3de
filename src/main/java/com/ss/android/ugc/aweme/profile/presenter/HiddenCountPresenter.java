/*
 * On success, copies the deleted-item count from its DeletedAwemePresenter model into an attached
 * AwemeListFragment before running the usual list success handling.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.profile.ui.AwemeListFragment;

public final class HiddenCountPresenter extends ListPresenter<DeletedAwemePresenter> {
    @Override
    public final void onSuccess() {
        if (this.view instanceof AwemeListFragment) {
            Logger.d("dev", "hiddenAwemeCount:" + this.model.hiddenCount);
            ((AwemeListFragment) this.view).hiddenAwemeCount = this.model.hiddenCount;
        }
        super.onSuccess();
    }
}
