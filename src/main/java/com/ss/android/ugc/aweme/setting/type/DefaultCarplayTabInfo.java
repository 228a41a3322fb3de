/*
 * Builds the default tab list setting from three CarplayTabInfo entries whose titles come from
 * string resources. They are returned in the order recommend, follow, nearby. The third
 * constructor argument is true only for recommend.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.bytedance.news.common.settings.api.annotation.IDefaultValueProvider;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

import java.util.ArrayList;

@Keep
public class DefaultCarplayTabInfo implements IDefaultValueProvider<ArrayList<CarplayTabInfo>> {
    @Override
    public ArrayList<CarplayTabInfo> create() {
        ArrayList<CarplayTabInfo> carplayTabInfoArrayList = new ArrayList<>();
        // Titles are resolved through the application context each time create runs, so they
        // follow the locale in effect at that moment.
        CarplayTabInfo followInfo =
                new CarplayTabInfo("follow",
                        AwemeApplication.getApplication().getString(R.string.follow),
                        false);
        CarplayTabInfo recommendInfo =
                new CarplayTabInfo("recommend",
                        AwemeApplication.getApplication().getString(R.string.recommend),
                        true);
        // Runs on every create, between building the entries; it does not touch the list.
        CarModelDetector.recordCarCheck("superappv2");
        CarplayTabInfo nearbyInfo =
                new CarplayTabInfo("nearby",
                        AwemeApplication.getApplication().getString(R.string.nearby),
                        false);
        // The list order is set here, not by construction order: recommend comes first even though
        // follow was built first.
        carplayTabInfoArrayList.add(recommendInfo);
        carplayTabInfoArrayList.add(followInfo);
        carplayTabInfoArrayList.add(nearbyInfo);
        return carplayTabInfoArrayList;
    }
}
