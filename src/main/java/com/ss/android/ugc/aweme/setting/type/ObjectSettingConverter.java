package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.ITypeConverter;
import com.ss.android.ugc.aweme.base.api.GsonHelper;
import com.ss.android.ugc.aweme.utils.GsonUtils;

/**
 * Converts TabSettings to and from JSON text for the settings framework.
 */
public class ObjectSettingConverter implements ITypeConverter {
    @Override
    public String from(Object target) {
        // The cast throws ClassCastException if target is anything other than a TabSettings.
        TabSettings p = (TabSettings) target;
        return GsonUtils.getGson().toJson(p);
    }

    @Override
    public Object to(String data) {
        return parseEntry(data);
    }

    public static TabSettings parseEntry(String str) {
        return GsonHelper.parseObject(str, TabSettings.class);
    }
}
