package com.ss.android.ugc.aweme.carplay.browser;

/**
 * The car's in-app browser page (CarplayBrowserFragment) as its host sees it.
 */
public final class CarPlayBrowser {

    private CarPlayBrowser() {
    }

    /** Told by the browser page about its web page. */
    public interface Listener {
        /** The page started loading. */
        void onLoadingStarted();

        /** The page finished loading (successfully or not). */
        void onLoadingFinished();

        /** A report page could not submit the report. */
        void onReportFailed();
    }
}
