package com.ss.android.ugc.aweme.common.widget;

import android.view.View;

/**
 * The retry part of a list's load state: a tap on its view (the error message of a failed load)
 * asks the listener to load again.
 */
public class ListLoadWidget {
    /** Told when the user asks to load the list again. */
    public interface Listener {
        void onRetry();
    }

    private Listener listener;

    public ListLoadWidget(View retryView) {
        retryView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onRetry();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
