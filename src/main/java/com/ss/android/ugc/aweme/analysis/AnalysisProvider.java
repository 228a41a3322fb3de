package com.ss.android.ugc.aweme.analysis;

/** A screen that names its page for event logging. */
public interface AnalysisProvider {
    Analysis getAnalysis();
}
