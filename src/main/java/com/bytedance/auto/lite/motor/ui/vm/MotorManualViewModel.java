/*
 * Loads the motor intro page data, from cache first and from the network when needed, and exposes
 * it as two LiveData streams. Cached data is emitted at once and refreshed in the background once
 * its stored update time is older than the configured minutes; each network result is cached with
 * a timestamp and replaces mAllPageInfo before the tab list is posted. A tab selection then picks
 * that type's videos out of mAllPageInfo and records the type for getCurrentCategory.
 */
package com.bytedance.auto.lite.motor.ui.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.settings.SettingsManager;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.motor.display.MotorTabItemInfo;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoItemInfo;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoListInfo;
import com.bytedance.auto.lite.network.request.NetError;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MotorManualViewModel extends BaseViewModel {

    private static final String TAG = MotorManualViewModel.class.getSimpleName();

    private final MutableLiveData<List<MotorTabItemInfo>> mLiveDataTabList = new MutableLiveData<>();
    private final MutableLiveData<List<MotorVideoItemInfo>> mLiveDataVideoList = new MutableLiveData<>();

    private MotorVideoListInfo mAllPageInfo;
    private int mCurrentType;

    /**
     * Returns the title of the tab whose type was last selected, or an empty string when no data
     * has loaded, the map is missing or the type has no tab; mCurrentType stays 0 until a tab is
     * chosen.
     */
    public String getCurrentCategory() {

        if (mAllPageInfo != null) {

            Map<Integer, MotorTabItemInfo> map = mAllPageInfo.mMapTypeToTab;

            if (map != null) {

                MotorTabItemInfo info = map.get(mCurrentType);

                if (info != null) {
                    return info.title;
                }

            }

        }

        return "";
    }

    public LiveData<List<MotorTabItemInfo>> getLiveDataTabList() {
        return mLiveDataTabList;
    }

    public LiveData<List<MotorVideoItemInfo>> getLiveDataVideoList() {
        return mLiveDataVideoList;
    }

    public void loadIntro() {

        addDisposable(MotorRepository.loadIntroFromCache()
                .subscribeOn(Schedulers.io())
                .flatMap(videoListInfo-> {

                    // A cached result is shown right away; if it is stale a separate network load
                    // also runs, and its result later replaces it through onIntroResult and posts
                    // the tabs again.
                    if (videoListInfo != null) {

                        if (hasIntroCacheExpired()) {
                            loadIntroFromNet();
                        }

                        return Observable.just(videoListInfo);
                    }

                    // With nothing cached, the network result is both cached and returned through
                    // this same chain.
                    return MotorRepository.loadIntroFromNet().doOnNext(this::cacheIntro);
                })
                .subscribe(this::onIntroResult, throwable -> {

                    // Any failure in this chain, the network fallback included, is logged and
                    // followed by one standalone network load, whose own errors go to NetError.
                    LogUtils.e(TAG, "Error: ", throwable);

                    loadIntroFromNet();
                })
        );

    }

    /**
     * The timestamp written here is what hasIntroCacheExpired compares against; the cache keys
     * must match the ones MotorRepository reads with.
     */
    private void cacheIntro(MotorVideoListInfo info) {
        // 保存更新时间
        SettingsManager.INSTANCE.getKeyValueStore().storeValue(createUpdateTimeKeyIntro(), System.currentTimeMillis());
        // 保存数据到缓存
        CacheUtils.saveContent(CACHE_KEY_EKAR_GUIDE, CACHE_ID, info);
    }

    private boolean hasIntroCacheExpired() {

        // 缓存超期的分钟数
        int expiredMinutes = SettingsManager.INSTANCE.getKeyValueStore()
                .getValueWithDefault(SETTINGS_KEY, DEFAULT_EXPIRED_TIME_MINUTES);

        // 历史缓存时间
        long time = SettingsManager.INSTANCE.getKeyValueStore()
                .getValueWithDefault(createUpdateTimeKeyIntro(), 0L);

        // A missing time reads as 0, so the cache counts as expired; with the default 10 minutes,
        // data saved 11 minutes ago is expired but data saved exactly 10 minutes ago is not,
        // because the comparison is strict.
        return (System.currentTimeMillis() - time > TimeUnit.MINUTES.toMillis(expiredMinutes));
    }

    /**
     * 用于获取保存缓存的更新时间的键。
     * @return 缓存更新时间的键。
     */
    private String createUpdateTimeKeyIntro() {
        return UPDATE_TIME_KEY + CACHE_ID;
    }


    private void loadIntroFromNet() {

        addDisposable(MotorRepository.loadIntroFromNet()
                .subscribeOn(Schedulers.io())
                .doOnNext(this::cacheIntro)
                .subscribe(this::onIntroResult, NetError::e));
    }


    /**
     * postValue is used because results arrive on the io scheduler, not the main thread.
     */
    private void onIntroResult(MotorVideoListInfo info) {
        mAllPageInfo = info;
        mLiveDataTabList.postValue(mAllPageInfo.tabs);
    }

    public void updateVideoListBySelectedTabType(int type) {

        mCurrentType = type;

        List<MotorVideoItemInfo> item = null;

        if (mAllPageInfo != null && mAllPageInfo.mMapTypeToVideoList != null) {
            Map<Integer, List<MotorVideoItemInfo>> mapTypeToVideoList = mAllPageInfo.mMapTypeToVideoList;
            item = mapTypeToVideoList.get(type);
        }

        // A type with no list falls back to an empty list, so observers always receive a non-null
        // list.
        if (item == null) {
            item = Collections.emptyList();
        }

        mLiveDataVideoList.postValue(item);
    }


    private static final String CACHE_ID = "0";
    private static final String CACHE_KEY_EKAR_GUIDE = "motor_intro";
    private static final String UPDATE_TIME_KEY = "update_time_motor.";
    private static final int DEFAULT_EXPIRED_TIME_MINUTES = 10;
    private static final String SETTINGS_KEY = "expired_time_motor";
}
