/*
 * Supplies a Boolean setting default that is true when any of five CarModelDetector checks is
 * true. create delegates to the static method, so other code can compute the same value without a
 * provider instance.
 */
package com.ss.android.ugc.aweme.setting.type;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

public class DefaultAnyOfFiveFlagsProvider implements IDefaultValueProvider {
    @Override
    public Object create() {
        return computeDefaultAnyOfFiveFlags();
    }

    public static Boolean computeDefaultAnyOfFiveFlags() {
        // || short-circuits, so checks after the first true one are not called.
        return CarModelDetector.isSmartSpeaker() ||
                CarModelDetector.isVoiceAssistant() ||
                CarModelDetector.isRetailer() ||
                CarModelDetector.isSmartDisplay() ||
                CarModelDetector.isHomeAppliance();
    }
}
