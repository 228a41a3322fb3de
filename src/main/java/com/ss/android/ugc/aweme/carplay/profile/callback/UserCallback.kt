package com.ss.android.ugc.aweme.carplay.profile.callback

import com.ss.android.ugc.aweme.profile.model.User

/**
 * Shows a loaded user; a null user clears what was shown.
 */
interface UserCallback {
    fun renderTags(user: User?)
}
