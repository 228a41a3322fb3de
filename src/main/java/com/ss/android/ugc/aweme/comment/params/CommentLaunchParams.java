/*
 * Plain holder of an Activity and an enabled flag; fields start as null and false.
 */
package com.ss.android.ugc.aweme.comment.params;

import android.app.Activity;

public final class CommentLaunchParams {
    public Activity activity;
    public boolean enabled;
}
