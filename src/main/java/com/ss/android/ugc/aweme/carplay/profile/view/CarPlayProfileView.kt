/*
 * Declares the display operations a profile presenter can call on its view: loading state, avatar,
 * nickname, signature, counts, tab selection, follow and unfollow results, toasts and the empty
 * state. It extends MvpView and CarPlayProfileListener, so an implementation also handles count
 * updates and load errors.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.profile.model.User

interface CarPlayProfileView : MvpView, CarPlayProfileListener {

    fun showLoading()

    fun selectTab(followingCount: Int)

    fun setCounts(followStatus: Int, followerStatus: Int)

    fun showStayDuration(LikeCount: Long)

    fun showAvatar(urlModel: UrlModel?)

    fun showUser(user: User?)

    fun showNickname(nickname: String?)

    fun showFansCount(username: String, fansCount: Long)

    fun showFollowResult(targetUserId: String, isLocalTest: Boolean, user: User)

    fun hideLoading()

    fun setSelectedTab(count: Int)

    fun showSignature(s: String?)

    fun showUnfollowResult(targetUserId: String, isLocalTest: Boolean, user: User)

    fun stopRefreshing()

    fun showToast(s: String?)

    fun showEmpty()

    fun showCoverImage(s: String?)

    fun showDescription(s: String?)
}
