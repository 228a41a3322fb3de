/*
 * Converts the tab list setting to and from JSON. from serializes the list with the shared Gson
 * instance. to parses a JSON array of CarplayTabInfo and copies the result into a new ArrayList,
 * the type this converter declares.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.bytedance.news.common.settings.api.annotation.ITypeConverter;
import com.ss.android.ugc.aweme.base.api.GsonHelper;
import com.ss.android.ugc.aweme.utils.GsonUtils;

import java.util.ArrayList;

@Keep
public class CarplayTabInfoConverter implements ITypeConverter<ArrayList<CarplayTabInfo>> {
    @Override
    public String from(ArrayList<CarplayTabInfo> carplayTabInfoList) {
        return GsonUtils.getGson().toJson(carplayTabInfoList);
    }

    @Override
    public ArrayList<CarplayTabInfo> to(String tabInfoString) {
        return new ArrayList<>(GsonHelper.parseList(tabInfoString, CarplayTabInfo.class));
    }
}
