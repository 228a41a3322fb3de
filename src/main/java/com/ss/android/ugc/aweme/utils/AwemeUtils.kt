/*
 * Null-tolerant checks on an Aweme: whether its author is the current user, whether its status
 * marks it deleted, and whether its type value is 2.
 */
package com.ss.android.ugc.aweme.utils

import android.text.TextUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager

object AwemeUtils {
    fun isSelfAweme(aweme: Aweme?): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null aweme or author uid returns true
        // when there is also no current user or user uid.
        return TextUtils.equals(aweme?.author?.uid, UserManager.inst().curUser?.uid)
    }

    fun isDeleted(aweme: Aweme?): Boolean {
        return aweme?.status?.isDelete == true
    }

    fun isPhotoAweme(aweme: Aweme?): Boolean {
        return aweme != null && aweme.awemeType == 2
    }
}
