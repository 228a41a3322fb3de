package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.ss.android.linkselector.LinkSelector;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Creates the link selector (which host the API calls go to) in the background, so the first
 * request doesn't build it; logs its sort settings.
 */
public final class LinkMonitorInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        LinkSelector selector = LinkSelector.getInstance();
        Logger.d("LinkMonitorInitTask", "link selector ready, frequency " + selector.getOptFrequency()
                + " ms, speed timeout " + selector.getSpeedTimeOut() + " ms");
    }
}
