/*
 * Converts ExpireInfo to JSON with the shared Gson instance and back with GsonHelper.parseObject.
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.bytedance.news.common.settings.api.annotation.ITypeConverter;
import com.ss.android.ugc.aweme.base.api.GsonHelper;
import com.ss.android.ugc.aweme.utils.GsonUtils;

@Keep
public class ExpireInfoConverter implements ITypeConverter<ExpireInfo> {
    @Override
    public String from(ExpireInfo expireInfo) {
        return GsonUtils.getGson().toJson(expireInfo);
    }

    @Override
    public ExpireInfo to(String expiredString) {
        return GsonHelper.parseObject(expiredString, ExpireInfo.class);
    }
}
