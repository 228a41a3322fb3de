/*
 * Loads one album's track list and details for the AudioItem given to setAudioItem, and publishes
 * them through two LiveData fields. loadAlbumInfo creates an AudioLoader, wires its callbacks to
 * those fields, and requests page 1 and the details. loadMore asks the same loader for the
 * following pages, and onCleared releases it. The callbacks write the fields directly, so both
 * LiveData getters must have been called before results arrive.
 */
package com.bytedance.auto.lite.audio.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.dataentity.audio.AlbumDetails;
import com.bytedance.auto.lite.player.AudioLoader;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumViewModel extends BaseViewModel {
    private static final String TAG = "AlbumViewModel";

    private MutableLiveData<List<Audio>> audioLiveData;
    private MutableLiveData<AlbumDetails> albumDetailsLiveData;
    /**
     * Page number passed to loadAlbumList; starts at 1 and is only ever raised, by loadMore's
     * pre-increment.
     */
    private int page = 1;

    private AudioItem audioItem;

    private AudioLoader audioLoader;

    public MutableLiveData<AlbumDetails> getAlbumDetailLiveData() {
        if (albumDetailsLiveData == null) {
            albumDetailsLiveData = new MutableLiveData<>();
        }
        return albumDetailsLiveData;
    }

    public AudioItem getAudioItem() {
        return audioItem;
    }

    public MutableLiveData<List<Audio>> getAudioLiveData() {
        if (audioLiveData == null) {
            audioLiveData = new MutableLiveData<>();
        }
        return audioLiveData;
    }

    public void loadAlbumInfo() {
        audioLoader = new AudioLoader();

        audioLoader.setAlbumDetailsCallBack(albumDetails -> {
            if (albumDetails != null) {
                albumDetailsLiveData.setValue(albumDetails);
            }
        });

        // An empty result publishes a new empty list, while a load error publishes null, so
        // observers can tell "no tracks" from a failed load.
        audioLoader.setAlbumCallBack(audioList -> {
            if (!audioList.isEmpty()) {
                audioLiveData.setValue(audioList);
            } else {
                audioLiveData.setValue(new ArrayList<>());
            }
        });

        audioLoader.setLoadErrorCallBack(() -> {
            // 加载错误，设置为空
            audioLiveData.setValue(null);
        });

        // Without an item or a non-empty columnId, nothing is requested and neither LiveData
        // changes.
        if (audioItem != null && !TextUtils.isEmpty(audioItem.columnId)) {
            // 加载音频列表
            audioLoader.loadAlbumList(audioItem.columnId, page, audioItem.logPb, audioItem.columnId);

            // 加载专辑信息
            audioLoader.loadAlbumDetails(audioItem.columnId, audioItem.mediaId);
        }
    }


    public void loadMore() {
        // Needs loadAlbumInfo to have run first so the loader exists; the first call requests page
        // 2, the next one page 3.
        audioLoader.loadAlbumList(audioItem.columnId, ++page, audioItem.logPb, audioItem.columnId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (audioLoader != null) {
            audioLoader.release();
        }
    }

    public void setAudioItem(AudioItem audioItem) {
        this.audioItem = audioItem;
    }
}
