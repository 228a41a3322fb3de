/*
 * Drives the audio browsing screen: a row of navigation tabs, one audio list per tab, and the item
 * selected for playback. loadNav reads tabs from cache or network, and onNavReady maps each tab
 * index to its category both ways. updateListByPosition switches tabs, saving and restoring scroll
 * position, and either republishes a stored list or calls loadAudioList. Loaded pages go through
 * onAudioListReady, which merges them at the end or the front of the tab's list by that tab's load
 * mode. setAudioItem, called from the player, records the playing category and selected position.
 */
package com.bytedance.auto.lite.audio.vm;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.settings.SettingsManager;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.TabTitle;
import com.bytedance.auto.lite.network.request.NetError;
import com.bytedance.auto.lite.player.AudioLoader;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.common.utility.Lists;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AudioViewModel extends BaseViewModel {
    private static final String TAG = "AudioViewModel";

    public static final int SELECT_NONE = Integer.MIN_VALUE;

    /**
     * Per-tab load modes: append adds a page at the end and insert adds it at the front; tabs
     * never given a mode use append.
     */
    public static final int LOAD_MODE_APPEND = 0;
    public static final int LOAD_MODE_INSERT = 1;

    // 各导航的音频列表
    private final SparseArray<List<Audio>> mMapIndexToAudioList = new SparseArray<>();

    // 各导航下一页加载方式（新加载有序列表至本地已有列表双端）
    private final SparseIntArray mMapIndexToLoadMode = new SparseIntArray();

    // 导航下标对应的导航类别
    private final SparseArray<String> mMapIndexToCategory = new SparseArray<>();
    /**
     * Reverse of the index-to-category map; if categories repeat, the highest index wins, because
     * onNavReady fills this map in order.
     */
    private final Map<String, Integer> mMapCategoryToIndex = new HashMap<>();

    // 各导航的位置列表位置和偏移
    private final SparseArray<Pair<Integer, Integer>> mMapIndexToListPositionAndOffset = new SparseArray<>();

    private final MutableLiveData<List<TabTitle>> mLiveDataAudioNav = new MutableLiveData<>();
    private final MutableLiveData<List<Audio>> mLiveDataAudioList = new MutableLiveData<>();
    /**
     * Carries only the newly loaded batch, never the whole list.
     */
    private final MutableLiveData<List<Audio>> mLiveDataAudioListAddition = new MutableLiveData<>();

    // 最新主列表项 <index, smoothScroll>
    private final MutableLiveData<Pair<Integer, Boolean>> mMapIndexToLiveDataSelectedPosition = new MutableLiveData<>();
    /**
     * Saved (position, offset) for the tab being shown, restored by updateListByPosition.
     */
    private final MutableLiveData<Pair<Integer, Integer>> mLiveDataPrimaryListPositionAndOffset = new MutableLiveData<>();

    // 当前选中的导航
    private int mCurrentIndex;

    //兼容原歌曲列表入口，指定播放列表
    private List<Audio> mSourceAudioList;
    //兼容原歌曲列表入口，指定起始类别
    private String mSourceCategory;
    //进入播放界面的类别
    private String mCategory;
    //是否已从本地音频服务加载
    private boolean mHasLoadedFromLocalAudioService;
    //是否追加加载模式
    private boolean mIsLastLoadModeAppend;
    // 最新播放项（播放界面刷新时更新）
    private AudioItem mCurrentAudioItem;

    /**
     * The timestamp written here is what hasNavCacheExpired compares against, so each cache write
     * restarts the expiry window.
     */
    private void cacheNav(List<TabTitle> list) {
        SettingsManager.INSTANCE.getKeyValueStore()
                .storeValue(createUpdateTimeKeyNav(), System.currentTimeMillis());
        CacheUtils.saveContentList(AudioListRepository.CONTENT_TYPE_AUDIO_NAV, "0", list);
    }

    private String createUpdateTimeKeyNav() {
        return "update_time_cinema.nav";
    }

    /**
     * @param listIndex 导航index
     * @return 指定的音频列表
     */
    private List<Audio> getAudioListByIndex(int listIndex) {
        // Creates and stores an empty list on first use, so callers always get the tab's stored
        // list, and their changes to it persist.
        List<Audio> list = mMapIndexToAudioList.get(listIndex);
        if (list == null) {
            list = new ArrayList<>();
            mMapIndexToAudioList.put(listIndex, list);
        }
        return list;
    }

    private boolean hasNavCacheExpired() {
        // Lifetime in minutes, 10 unless configured; with no stored update time, the default 0
        // counts as expired. A cache written 11 minutes ago gives 660000 ms, which exceeds 600000
        // ms, so it has expired.
        int mExpiredTime = SettingsManager.INSTANCE.getKeyValueStore()
                .getValueWithDefault("expired_time_cinema", 10);
        long mUpdateTime = SettingsManager.INSTANCE.getKeyValueStore()
                .getValueWithDefault(createUpdateTimeKeyNav(), 0L);
        return System.currentTimeMillis() - mUpdateTime
                > TimeUnit.MINUTES.toMillis(mExpiredTime);
    }

    /**
     * @brief 直接使用已有的播放音频列表
     * @param list 本地数据列表
     */
    private void loadAudioListFromLocalService(List<Audio> list) {
        if (Lists.isEmpty(list)) {
            return;
        }
        // Needs the maps that onNavReady fills; if the source category has no tab index yet, the
        // list is dropped.
        Integer index = mMapCategoryToIndex.get(mSourceCategory);
        if (index != null) {
            onAudioListReady(index, list);
        }
    }

    /**
     * @brief 加载音频列表信息
     */
    private void loadNavFromCacheOrNet() {
        // Any error in this chain, including a failed fetch on the empty-cache path, falls back to
        // a single loadNavFromNet.
        addDisposable(AudioListRepository.loadNavFromCache()
                .subscribeOn(Schedulers.io())
                .flatMap(list -> {
                    // A non-empty cache is shown at once, and if it has expired, a separate
                    // network load refreshes the cache and calls onNavReady again. An empty cache
                    // is replaced by a direct network fetch, which this path does not cache.
                    if (!Lists.isEmpty(list)) {
                        if (hasNavCacheExpired()) {
                            loadNavFromNet();
                        }
                        return Observable.just(list);
                    } else {
                        return AudioListRepository.loadNavFromNet();
                    }
                })
                .subscribe(
                        list -> onNavReady(list),
                        e -> loadNavFromNet()));

    }

    /**
     * @brief 从网络获取导航信息
     */
    private void loadNavFromNet() {
        // Results are cached before onNavReady runs on the IO thread, which is why onNavReady
        // posts its values instead of setting them.
        addDisposable(AudioListRepository.loadNavFromNet()
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> cacheNav(list))
                .subscribe(list -> onNavReady(list), NetError::e));
    }

    /**
     * The list is stored even when its tab is not current, so switching to it later shows it
     * without Schedulers fetch; only the current tab is published.
     */
    private void onAudioListReady(int listIndex, List<Audio> list) {
        if (list == null) {
            return;
        }
        List<Audio> target = getAudioListByIndex(listIndex);

        // 更新模式和触发加载的方向一致
        // 即在底部下拉，列表增量要在底部
        int loadMode = getLastLoadModeByIndex(listIndex);

        // Updated on every result, including one for a tab that is not current.
        mIsLastLoadModeAppend = loadMode == LOAD_MODE_APPEND;
        if (!mIsLastLoadModeAppend) {
            // insert mode.
            target.addAll(0, list);

            if (mCurrentIndex != listIndex) {
                return;
            }

            mLiveDataAudioList.postValue(target);

            // 添加新内容时，
            // 重新定位当前项的索引
            final MutableLiveData<Pair<Integer, Boolean>> liveData
                    = mMapIndexToLiveDataSelectedPosition;
            Pair<Integer, Boolean> pair = liveData.getValue();
            if (pair != null && pair.first != null && pair.first >= 0) {
                // Items inserted at the front push the selection down: selected 3 with 10 new
                // items becomes 13, posted without smooth scrolling.
                Integer selected = pair.first + list.size();
                liveData.postValue(new Pair<>(selected, false));
            }
        } else {
            // append mode.
            target.addAll(list);

            if (mCurrentIndex != listIndex) {
                return;
            }

            mLiveDataAudioList.postValue(target);
        }
    }

    private void onNavReady(List<TabTitle> audioNavList) {
        // A null or empty nav list changes nothing and posts nothing.
        if (!Lists.isEmpty(audioNavList)) {
            // 构建Nav下标和类别对应
            for (int i = 0; i < audioNavList.size(); i++) {
                String category = audioNavList.get(i).value;
                mMapIndexToCategory.put(i, category);
                mMapCategoryToIndex.put(category, i);
            }

            mLiveDataAudioNav.postValue(audioNavList);
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public String getCurrentPlayingCategory() {
        return mCategory;
    }

    /**
     * @brief 根据index获取对应的加载模式
     * @return 加载模式
     */
    public int getLastLoadModeByIndex(int listIndex) {
        return mMapIndexToLoadMode.get(listIndex, LOAD_MODE_APPEND);
    }

    public LiveData<List<Audio>> getLiveDataAudioList() {
        return mLiveDataAudioList;
    }

    public LiveData<List<Audio>> getLiveDataAudioListAddition() {
        return mLiveDataAudioListAddition;
    }

    public LiveData<List<TabTitle>> getLiveDataAudioNav() {
        return mLiveDataAudioNav;
    }

    public LiveData<Pair<Integer, Integer>> getLiveDataPrimaryListPositionAndOffset() {
        return mLiveDataPrimaryListPositionAndOffset;
    }

    public LiveData<Pair<Integer, Boolean>> getLiveDataSelectedPosition() {
        return mMapIndexToLiveDataSelectedPosition;
    }

    /**
     * @breif 返回指定起始导航下标
     * @return 导航下标
     */
    public int getSourceIndex() {
        Integer i = mMapCategoryToIndex.get(mSourceCategory);
        // Falls back to tab 0 when the source category is null or not among the tabs.
        return i != null ? i : 0;
    }

    public boolean isLastLoadModeAppend() {
        return mIsLastLoadModeAppend;
    }


    /**
     * @brief 主动加载音频列表信息
     */
    public void loadAudioList() {
        // The tab index is captured now, so a result that arrives after a tab switch still lands
        // in the tab that asked for it.
        final int listIndex = mCurrentIndex;
        AudioLoader audioLoader = new AudioLoader();
        audioLoader.setAudioCallBack(list -> {
                    onAudioListReady(listIndex, list);
                    if (list != null) {
                        String category = mMapIndexToCategory.get(listIndex);
                        // mCategory is set by setAudioItem; batches for other categories are
                        // stored but not sent to the addition LiveData.
                        if (TextUtils.equals(mCategory, category)) {
                            mLiveDataAudioListAddition.postValue(list);
                        }
                    }
                }
        );
        audioLoader.setLoadErrorCallBack(() -> {
            // A failure merges an empty list, so for the current tab the stored list is simply
            // published again.
            onAudioListReady(listIndex, Collections.emptyList());
        });

        String category = mMapIndexToCategory.get(listIndex);

        // Categories other than the source always load. The source category loads only after
        // localAudioService has run, so its first content is the list given to setSourceAudioList;
        // before that, nothing is requested.
        if (!TextUtils.equals(mSourceCategory, category)) {
            // 加载该类别的播放列表
            audioLoader.loadPlayList(category);
        } else if (mHasLoadedFromLocalAudioService) {
            // 起始类别已从本地音频服务加载过，继续加载播放列表
            audioLoader.loadPlayList(category);
        }
    }

    /**
     * @brief 加载指定入口的导航列表
     */
    public void loadNav() {
        loadNavFromCacheOrNet();
    }

    /**
     * @brief 从本地音频服务加载默认的分类和播放列表
     */
    public void localAudioService() {
        loadAudioListFromLocalService(mSourceAudioList);
        // Set after seeding, so later loadAudioList calls for the source category fetch through
        // the loader.
        mHasLoadedFromLocalAudioService = true;
    }

    /**
     * @brief 主动刷新
     */
    public void reloadCurrent() {
        if (mCurrentAudioItem != null) {
            // Posts the playing item's position with smooth scrolling; nothing happens until
            // setAudioItem has run.
            mMapIndexToLiveDataSelectedPosition
                    .postValue(new Pair<>(mCurrentAudioItem.position, true));
        }
    }

    /**
     * @brief 播放界面更新音频信息
     * @param item 音频数据
     */
    public void setAudioItem(AudioItem item) {
        // Compared by reference, so passing the same object again is ignored even if its fields
        // changed.
        if (item == null || item == mCurrentAudioItem) {
            return;
        }
        mCurrentAudioItem = item;
        mCategory = mCurrentAudioItem.category;

        reloadCurrent();
    }

    /**
     * @brief 为指定导航设置加载模式
     */
    public void setLoadModeOfIndex(int listIndex, int loadMode) {
        // onAudioListReady reads this when a result arrives, so it must be set before the load it
        // should govern returns.
        mMapIndexToLoadMode.put(listIndex, loadMode);
    }

    /**
     * @brief 设置原始列表
     * @param list 播放音乐列表
     */
    public void setSourceAudioList(List<Audio> list) {
        mSourceAudioList = list;
    }

    /**
     * @breif 设置起始导航类别
     * @param category 起始导航类别
     */
    public void setSourceCategory(String category) {
        mSourceCategory = category;
    }

    /**
     * @brief 更新当前导航下标和列表项和偏移
     *
     * @param index 导航下标
     * @param position 列表项
     * @param offset 偏移
     */
    public void updateListByPosition(int index, int position, int offset) {
        // Order matters: the position and offset belong to the tab being left, so they are stored
        // under the old mCurrentIndex before it changes. Leaving tab 0 at item 5 with offset -20
        // for tab 2 stores (5, -20) for tab 0.
        mMapIndexToListPositionAndOffset.put(mCurrentIndex, new Pair<>(position, offset));
        mCurrentIndex = index;

        List<Audio> target = getAudioListByIndex(mCurrentIndex);
        // An empty stored list triggers loadAudioList, which reads the new mCurrentIndex.
        if (Lists.isEmpty(target)) {
            // 如果该指定项的缓存为空，则主动拉取
            loadAudioList();
        } else {
            mLiveDataAudioList.postValue(target);
        }

        // Posts the new tab's saved position, or (0, 0) for a tab that has never been left.
        mLiveDataPrimaryListPositionAndOffset
                .postValue(mMapIndexToListPositionAndOffset
                        .get(mCurrentIndex, new Pair<>(0, 0)));
    }
}
