package com.bytedance.auto.lite.dataentity;

import java.util.Map;

/**
 * The remote settings answer of the older (1.5.8) app: a context token to send back next time and
 * the settings as name/value pairs (numbers arrive as Double).
 */
public class ConfigRes {
    public Data data;

    public static class Data {
        public String ctx_infos;
        public Map<String, Object> settings;
    }
}
