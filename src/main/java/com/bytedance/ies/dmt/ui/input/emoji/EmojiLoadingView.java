package com.bytedance.ies.dmt.ui.input.emoji;

import android.content.Context;
import android.view.View;

import com.bytedance.ies.dmt.ui.widget.DmtLoadingLayout;

/** The page shown while an emoji tab is still loading. */
public class EmojiLoadingView {
    private final DmtLoadingLayout panel;

    public EmojiLoadingView(Context context) {
        panel = new DmtLoadingLayout(context);
    }

    public View getPanel() {
        return panel;
    }
}
