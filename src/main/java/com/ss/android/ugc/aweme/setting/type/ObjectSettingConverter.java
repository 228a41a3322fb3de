/*
 * Converts TabSettings to JSON with the shared Gson instance and back through parseEntry.
 * parseEntry is a static wrapper around GsonHelper.parseObject that other code can call without a
 * converter instance.
 */
package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.ITypeConverter;
import com.ss.android.ugc.aweme.base.api.GsonHelper;
import com.ss.android.ugc.aweme.utils.GsonUtils;

public class ObjectSettingConverter implements ITypeConverter<TabSettings> {
    @Override
    public String from(TabSettings target) {
        return GsonUtils.getGson().toJson(target);
    }

    @Override
    public TabSettings to(String data) {
        return parseEntry(data);
    }

    public static TabSettings parseEntry(String json) {
        return GsonHelper.parseObject(json, TabSettings.class);
    }
}
