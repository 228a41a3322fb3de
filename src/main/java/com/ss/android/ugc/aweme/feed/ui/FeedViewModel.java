package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.ss.android.ugc.aweme.common.BaseModel;

/**
 * What the teen feed page keeps across a recreation: its loaded model and the launch extras and
 * segment of its request. restored tells that a previous instance left them.
 */
public class FeedViewModel extends ViewModel {
    public boolean restored;
    public BaseModel model;
    public Bundle extras;
    public String segment;
}
