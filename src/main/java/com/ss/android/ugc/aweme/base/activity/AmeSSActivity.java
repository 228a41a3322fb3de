package com.ss.android.ugc.aweme.base.activity;

import com.ss.android.ugc.aweme.base.AmeActivity;

/**
 * Base of every screen activity of the SDK.
 */
public class AmeSSActivity extends AmeActivity {
}
