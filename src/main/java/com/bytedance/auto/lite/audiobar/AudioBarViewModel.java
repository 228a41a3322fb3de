/*
 * Holds the LiveData streams that `AudioBarActivity` observes: the full play list, tracks to
 * prepend, tracks to append, the position to play and the position to focus. Each getter creates
 * its stream on first use, and each setter writes into the field that getter creates. So a
 * stream's getter must run before its setter, which `observeViewModel` does for all five during
 * `onCreate`. All writes use `setValue`, so callers must be on the main thread.
 */
package com.bytedance.auto.lite.audiobar;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.player.data.Audio;

import java.util.List;

public class AudioBarViewModel extends ViewModel {
    private static final String TAG = "AudioBarViewModel";

    public MutableLiveData<List<Audio>> mPlayList;
    public MutableLiveData<List<Audio>> mStartPlayList;
    public MutableLiveData<List<Audio>> mEndPlayList;
    public MutableLiveData<Integer> mPlayPosition;
    public MutableLiveData<Integer> mFocusPosition;

    private final MutableLiveData<Boolean> mCurrentFavorLiveData = new MutableLiveData<>();

    /**
     * `end` true sends the list to the append stream, and false sends it to the prepend stream.
     */
    public void addPlayList(boolean end, List<Audio> list) {
        if (end) {
            mEndPlayList.setValue(list);
            return;
        }
        mStartPlayList.setValue(list);
    }

    public void focusAudio(int position) {
        mFocusPosition.setValue(position);
    }

    public MutableLiveData<List<Audio>> getEndPlayListLiveData() {
        if (mEndPlayList == null) {
            mEndPlayList = new MutableLiveData<>();
        }
        return mEndPlayList;
    }

    public MutableLiveData<Integer> getFocusPositionLiveData() {
        if (mFocusPosition == null) {
            mFocusPosition = new MutableLiveData<>();
        }
        return mFocusPosition;
    }

    public MutableLiveData<List<Audio>> getPlayListLiveData() {
        if (mPlayList == null) {
            mPlayList = new MutableLiveData<>();
        }
        return mPlayList;
    }

    public MutableLiveData<Integer> getPlayPositionLiveData() {
        if (mPlayPosition == null) {
            mPlayPosition = new MutableLiveData<>();
        }
        return mPlayPosition;
    }

    public MutableLiveData<List<Audio>> getStartPlayListLiveData() {
        if (mStartPlayList == null) {
            mStartPlayList = new MutableLiveData<>();
        }
        return mStartPlayList;
    }

    public void playAudio(int position) {
        mPlayPosition.setValue(position);
    }

    public void setPlayList(List<Audio> list) {
        mPlayList.setValue(list);
    }
}
