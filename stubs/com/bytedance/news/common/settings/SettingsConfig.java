// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings;

import android.content.Context;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.SettingsAbReportService;

/** How a settings manager fetches: context, request service, process and A/B reporting. */
public final class SettingsConfig {
    private final Context context;
    private final RequestService requestService;
    private final boolean mainProcess;
    private final SettingsAbReportService abReportService;

    private SettingsConfig(Builder builder) {
        context = builder.context;
        requestService = builder.requestService;
        mainProcess = builder.mainProcess;
        abReportService = builder.abReportService;
    }

    public Context getContext() {
        return context;
    }

    public RequestService getRequestService() {
        return requestService;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public SettingsAbReportService getAbReportService() {
        return abReportService;
    }

    public static final class Builder {
        private Context context;
        private RequestService requestService;
        private boolean mainProcess = true;
        private SettingsAbReportService abReportService;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder requestService(RequestService requestService) {
            this.requestService = requestService;
            return this;
        }

        public Builder isMainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public Builder setAbReportService(SettingsAbReportService abReportService) {
            this.abReportService = abReportService;
            return this;
        }

        public SettingsConfig build() {
            return new SettingsConfig(this);
        }
    }
}
