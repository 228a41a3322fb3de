/*
 * Supplies a Boolean setting default equal to CarModelDetector.isSuperApp(). create delegates to
 * the static method, which other code can call to get the same value.
 */
package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

public class DefaultSingleFlagProvider implements IDefaultValueProvider {
    @Override
    public Object create() {
        return computeDefaultSingleFlag();
    }

    public static Boolean computeDefaultSingleFlag() {
        return CarModelDetector.isSuperApp();
    }
}
