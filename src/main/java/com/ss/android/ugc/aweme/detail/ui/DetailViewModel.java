package com.ss.android.ugc.aweme.detail.ui;

import androidx.lifecycle.ViewModel;

import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListResultFactory;
import com.ss.android.ugc.aweme.common.list.ListModel;

/**
 * What a detail page keeps across its recreation (rotation, process of the fragment manager):
 * the shown video and position, and the list it pages through.
 */
public class DetailViewModel extends ViewModel {
    /** Set once the page saved its state. */
    public boolean restored;
    public String restoredAwemeId;
    public int restoredPosition;
    public ListModel restoredModel;
    public AwemeListResultFactory restoredFactory;
}
