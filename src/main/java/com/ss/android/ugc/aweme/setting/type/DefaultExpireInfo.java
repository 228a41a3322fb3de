/*
 * Supplies the default ExpireInfo setting, a new instance on each call, so it is not expired and
 * has an empty tip.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;

@Keep
public class DefaultExpireInfo implements IDefaultValueProvider<ExpireInfo> {
    @Override
    public ExpireInfo create() {
        return new ExpireInfo();
    }
}
