/*
 * Supplies a Boolean setting default derived from two CarModelDetector checks. create delegates to
 * the static method.
 */
package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

import kotlin.jvm.internal.Intrinsics;

public class DefaultCarBrandFlagProvider implements IDefaultValueProvider {
    @Override
    public Object create() {
        return computeDefaultCarBrandFlag();
    }

    public static Boolean computeDefaultCarBrandFlag() {
        // && binds tighter than ||. The two literals compared differ, so areEqual is false and its
        // negation is true. The value therefore reduces to isSuvMaker() || isSuperApp().
        return CarModelDetector.isSuvMaker() || CarModelDetector.isSuperApp() && !Intrinsics.areEqual("Changan", "Geely");
    }
}
