/*
 * Supplies a Boolean setting default that is true when any of three CarModelDetector checks is
 * true. create delegates to the static method, which other code can call directly.
 */
package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

public class DefaultAnyOfThreeFlagsProvider implements IDefaultValueProvider {
    @Override
    public Object create() {
        return computeAnyOfThreeFlagsDefault();
    }

    public static Boolean computeAnyOfThreeFlagsDefault() {
        // Evaluation stops at the first true check.
        return CarModelDetector.isSmartDisplay() ||
                CarModelDetector.isSmartSpeaker() ||
                CarModelDetector.isVoiceAssistant();
    }
}
