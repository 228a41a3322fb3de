package com.bytedance.auto.lite.audiobar;

import androidx.lifecycle.c0;
import androidx.lifecycle.u;

import com.bytedance.auto.lite.player.data.Audio;

import java.util.List;

/**
 * Holds the play list and position values shared with AudioBarActivity.
 */
public class AudioBarViewModel extends c0 {
    private static final String TAG = "AudioBarViewModel";

    /**
     * These fields stay null until their getter runs. The setters below assume the getter has
     * already run; AudioBarActivity.observeViewModel calls every getter in onCreate.
     */
    public u<List<Audio>> mPlayList;
    public u<List<Audio>> mStartPlayList;
    public u<List<Audio>> mEndPlayList;
    public u<Integer> mPlayPosition;
    public u<Integer> mFocusPosition;

    private final u<Boolean> mCurrentFavorLiveData = new u<>();

    /**
     * end=true goes to the end list and false to the start list.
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

    public u<List<Audio>> getEndPlayListLiveData() {
        if (mEndPlayList == null) {
            mEndPlayList = new u<>();
        }
        return mEndPlayList;
    }

    public u<Integer> getFocusPositionLiveData() {
        if (mFocusPosition == null) {
            mFocusPosition = new u<>();
        }
        return mFocusPosition;
    }

    public u<List<Audio>> getPlayListLiveData() {
        if (mPlayList == null) {
            mPlayList = new u<>();
        }
        return mPlayList;
    }

    public u<Integer> getPlayPositionLiveData() {
        if (mPlayPosition == null) {
            mPlayPosition = new u<>();
        }
        return mPlayPosition;
    }

    public u<List<Audio>> getStartPlayListLiveData() {
        if (mStartPlayList == null) {
            mStartPlayList = new u<>();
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
