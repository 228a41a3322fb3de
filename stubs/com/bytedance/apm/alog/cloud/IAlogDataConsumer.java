// Stand-in for the maker's cloud-command SDK (not served by any registry): the app's answer to a
// remote log-pull command.
package com.bytedance.apm.alog.cloud;

import org.json.JSONObject;

import java.util.List;

public interface IAlogDataConsumer {

    /** The paths of the log files written between startTime and endTime (seconds). */
    List<String> handleAlogData(long startTime, long endTime, JSONObject params);

    /** How the last handleAlogData went. */
    ConsumerResult getConsumerResult();
}
