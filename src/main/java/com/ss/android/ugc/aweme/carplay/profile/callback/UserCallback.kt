package com.ss.android.ugc.aweme.carplay.profile.callback

import com.ss.android.ugc.aweme.profile.model.User

/**
 * Notified once a user has been loaded. The user is never null.
 */
interface UserCallback {
    fun onUserLoaded(user: User)
}
