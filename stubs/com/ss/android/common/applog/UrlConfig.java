// Stand-in for the maker's applog SDK (not served by any registry): the applog server addresses.
// This stand-in sends nothing; the addresses are kept so the configuration can be logged.
package com.ss.android.common.applog;

import java.util.Arrays;

public class UrlConfig {

    /** No servers: events and registration stay on this machine. */
    public static final UrlConfig CHINA = new UrlConfig(new String[0], new String[0], new String[0],
            "", "", new String[0], "", "");

    private final String[] sendUrls;
    private final String[] realTimeSendUrls;
    private final String[] registerUrls;
    private final String activateUrl;
    private final String settingsUrl;
    private final String[] successSendUrls;
    private final String logSettingsUrl;
    private final String profileUrl;

    public UrlConfig(String[] sendUrls, String[] realTimeSendUrls, String[] registerUrls,
                     String activateUrl, String settingsUrl, String[] successSendUrls,
                     String logSettingsUrl, String profileUrl) {
        this.sendUrls = sendUrls;
        this.realTimeSendUrls = realTimeSendUrls;
        this.registerUrls = registerUrls;
        this.activateUrl = activateUrl;
        this.settingsUrl = settingsUrl;
        this.successSendUrls = successSendUrls;
        this.logSettingsUrl = logSettingsUrl;
        this.profileUrl = profileUrl;
    }

    @Override
    public String toString() {
        return "UrlConfig{send=" + Arrays.toString(sendUrls) + ", realTime=" + Arrays.toString(realTimeSendUrls)
                + ", register=" + Arrays.toString(registerUrls) + ", activate=" + activateUrl
                + ", settings=" + settingsUrl + ", successSend=" + Arrays.toString(successSendUrls)
                + ", logSettings=" + logSettingsUrl + ", profile=" + profileUrl + '}';
    }
}
