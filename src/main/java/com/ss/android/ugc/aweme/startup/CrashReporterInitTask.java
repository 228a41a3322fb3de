/*
 * Installs the Npth crash reporter on the main stage and gives it callbacks for the data attached
 * to reports: the app's aid and channel, and the server device id from TeaAgent. No user, session,
 * patch or plugin data is supplied.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.bytedance.crash.ICommonParams;
import com.bytedance.crash.Npth;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First task of the first batch: installs the crash reporter for Java crashes, so a crash in any
 * later startup task is recorded with the app's aid and device id.
 */
public final class CrashReporterInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public void run(Context context) {
        // Without a context the reporter is not installed and the task simply returns.
        if (context == null) {
            return;
        }
        Npth.init(context, new ICommonParams() {
            @Override
            public Map<String, Object> getCommonParams() {
                // A new map is built on each call, so aid and channel are read from
                // AwemeApplication whenever Npth asks for them, not once when the task runs.
                Map<String, Object> params = new HashMap<>();
                params.put("aid", com.ss.android.ugc.aweme.app.AwemeApplication.getInstance().getAid());
                params.put("channel", com.ss.android.ugc.aweme.app.AwemeApplication.getInstance().getChannel());
                return params;
            }

            @Override
            public String getDeviceId() {
                return TeaAgent.getServerDeviceId();
            }

            @Override
            public long getUserId() {
                // No real user id is reported; 0 is always returned.
                return 0L;
            }

            @Override
            public List<String> getPatchInfo() {
                // Both this list and the plugin map below are shared empty collections that cannot
                // be modified.
                return Collections.emptyList();
            }

            @Override
            public Map<String, Integer> getPluginInfo() {
                return Collections.emptyMap();
            }

            @Override
            public String getSessionId() {
                return null;
            }
        }, true, false, false);
    }
}
