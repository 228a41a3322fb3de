/*
 * Holds playback-detail state: the current AudioItem, a copy of the play list with its position,
 * the favourite flag and the speed options. speedDatas publishes the fixed speed list, and
 * updateSpeedInfo maps a player speed to its index in that list. Favouring and unfavouring both
 * run toggleFavor, which calls UgcUtils.collect with the item's current flag and flips the flag
 * only on success. The LiveData are written with setValue, so these methods belong on the main
 * thread.
 */
package com.bytedance.auto.lite.audio.vm;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.account.utils.UgcUtils;
import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.OptionalInt;
import java.util.stream.IntStream;

/**
 * @brief 音频详情页ViewModel
 */
public class AudioDetailViewModel extends BaseViewModel {
    private static final String TAG = "AudioDetailViewModel";

    /**
     * speedDatas lists these speeds in ascending order, 0.5, 0.75, 1.0, 1.25 and 1.5, so their
     * list indices run from 0 to 4.
     */
    private static final float SPEED_SLOW = 0.5f;
    private static final float SPEED_SLOW_SECOND = 0.75f;
    private static final float SPEED_FAST_SECOND = 1.5f;
    private static final float SPEED_FAST = 1.25f;
    private static final float SPEED_DEF = 1.f;

    private final MutableLiveData<Boolean>
            mCurrentFavorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mSpeedChangeLiveData
            = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Pair<String, Float>>>
            mSpeedListLiveData = new MutableLiveData<>();

    /**
     * Stays one instance; setPlayList replaces its contents, so a list obtained from getPlayList
     * sees later changes.
     */
    private ArrayList<Audio> mPlayList = new ArrayList<>();
    private int mPlayPosition = 0;
    private AudioItem mAudioItem;

    /**
     * @brief 收藏当前歌曲
     */
    public void favorCurrentAudio() {
        LogUtils.e(TAG, "UGC favor");
        // Whether this favours or unfavours depends only on mAudioItem.isFavourite, not on which
        // of the two methods was called.
        toggleFavor();
    }

    public AudioItem getAudioItem() {
        return mAudioItem;
    }

    /**
     * @brief 当前音频是否被收藏状态
     * @return LiveData
     */
    public LiveData<Boolean> getFavorLiveData() {
        return mCurrentFavorLiveData;
    }

    /**
     * @brief 获取播放列表
     * @return 播放列表
     */
    public ArrayList<Audio> getPlayList() {
        return mPlayList;
    }

    /**
     * @breif 获取当前播放列表位置
     * @return 当前播放索引
     */
    public int getPlayPosition() {
        return mPlayPosition;
    }


    public LiveData<Integer> getSpeedChangeLiveData() {
        return mSpeedChangeLiveData;
    }

    /**
     * @brief 更新速度配置
     * @return ListLiveData
     */
    public LiveData<ArrayList<Pair<String, Float>>>
            getSpeedLiveData() {
        return mSpeedListLiveData;
    }

    /**
     * @brief 设置播放上下文所需的audioItem
     * @param item AudioItem
     */
    public void setAudioItem(AudioItem item) {
        mAudioItem = item;
    }

    /**
     * @brief 设置播放列表
     * @param playlist 播放列表
     */
    public void setPlayList(ArrayList<Audio> playlist) {
        mPlayList.clear();
        // The argument must not be null, because ArrayList.addAll throws on null.
        mPlayList.addAll(playlist);
    }

    /**
     * @breif 设置播放位置
     * @param playPosition 播放索引
     */
    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void speedDatas() {
        ArrayList<Pair<String, Float>> datas
                = new ArrayList<>();

        datas.add(new Pair<>("0.5倍速", SPEED_SLOW));
        datas.add(new Pair<>("0.75倍速", SPEED_SLOW_SECOND));
        datas.add(new Pair<>("正常倍速", SPEED_DEF));
        datas.add(new Pair<>("1.25倍速", SPEED_FAST));
        datas.add(new Pair<>("1.5倍速", SPEED_FAST_SECOND));

        mSpeedListLiveData.setValue(datas);
    }

    public void toggleFavor() {
        if (mAudioItem == null) {
            return;
        }

        try {
            boolean isFavor = mAudioItem.isFavourite;

            // collect receives the state before the change; mediaId must parse as a long,
            // otherwise NumberFormatException skips the call and only logs.
            boolean success = UgcUtils.collect("toutiao", "audio",
                    Long.parseLong(mAudioItem.mediaId), isFavor);
            if (success) {
                // The flag and the LiveData flip only when collect reports success, so a failed
                // call leaves both as they were.
                mAudioItem.isFavourite = !isFavor;
                mCurrentFavorLiveData.setValue(!isFavor);
            }
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, "audio group id is wrong. " + mAudioItem.mediaId);
        }
    }

    /**
     * @brief 取消收藏当前歌曲
     */
    public void unfavorCurrentAudio() {
        LogUtils.e(TAG, "UGC unfavor");
        toggleFavor();
    }

    public void updateSpeedInfo(float speed) {
        ArrayList<Pair<String, Float>> list
                = mSpeedListLiveData.getValue();
        if (Lists.isEmpty(list)) {
            // With no speed list yet, index 2 is published, which is the position of normal speed
            // in the order speedDatas builds.
            mSpeedChangeLiveData.setValue(2);
            return;
        }
        // Uses exact float comparison: 1.25f finds index 3, while a speed not in the list, such as
        // 1.1f, finds nothing and publishes nothing.
        OptionalInt result = IntStream.range(0, list.size())
                .filter(i -> {
                    Float s = list.get(i).second;
                    return s != null
                            && s == speed;
                })
                .findFirst();
        result.ifPresent(mSpeedChangeLiveData::setValue);
    }
}
