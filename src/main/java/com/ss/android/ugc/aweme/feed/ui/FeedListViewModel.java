package com.ss.android.ugc.aweme.feed.ui;

import androidx.lifecycle.ViewModel;

import com.ss.android.ugc.aweme.common.BaseModel;

/**
 * What a feed page keeps across a recreation (rotation, process-kept fragment): whether it saved
 * anything, the aweme on screen and its play position, and the feed's loaded model.
 */
public class FeedListViewModel extends ViewModel {
    public boolean hasSavedState;
    public String aid;
    public int position;
    public BaseModel model;
}
