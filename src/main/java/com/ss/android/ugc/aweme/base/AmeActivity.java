package com.ss.android.ugc.aweme.base;

/**
 * The SDK's activity base that can show the login dialog (see LoginHelper).
 */
public class AmeActivity extends AwemeActivity {
}
