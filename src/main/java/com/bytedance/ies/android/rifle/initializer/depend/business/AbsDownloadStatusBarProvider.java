package com.bytedance.ies.android.rifle.initializer.depend.business;

import android.view.ViewGroup;
import android.widget.TextView;

/** The host's own download status bar of a page (its container and text); null keeps Rifle's. */
public abstract class AbsDownloadStatusBarProvider {
    public abstract ViewGroup getStatusBarContainer();

    public abstract TextView getStatusBarTextView();
}
