package com.ss.android.ugc.aweme.carplay.profile.view

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.profile.model.User

/**
 * Profile MVP view that also carries the listener callbacks.
 */
interface CarPlayProfileView : MvpView, CarPlayProfileListener {

    fun showLoading()

    fun updateAwemeCount(count: Int)

    fun updateFollowCounts(followingCount: Int, followerCount: Int)

    /**
     * The favorited count is a Long, while the other counts are Int.
     */
    fun updateFavoritedCount(count: Long)

    fun updateAvatar(avatar: UrlModel?)

    fun onUserLoaded(user: User?)

    fun updateNickname(nickname: String?)

    fun updateCount(text: String?, count: Long)

    fun onFollowResult(userId: String?, success: Boolean, user: User?)

    fun hideLoading()

    /**
     * Takes the raw status value. The fragment treats 0 as not followed.
     */
    fun updateFollowStatus(followStatus: Int)

    fun updateSignature(signature: String?)

    fun onRelationResult(userId: String?, success: Boolean, user: User?)

    fun showLoadError()

    fun updateUniqueId(uniqueId: String?)

    fun showEmpty()

    fun updateLocation(location: String?)

    fun updateSchool(school: String?)
}
