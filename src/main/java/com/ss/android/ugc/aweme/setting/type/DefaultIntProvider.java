/*
 * Supplies a fixed integer default of 0x200, which is 512 in decimal, boxed as an Integer.
 */
package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;

public class DefaultIntProvider implements IDefaultValueProvider {
    @Override
    public Object create() {
        return 0x200;
    }
}
