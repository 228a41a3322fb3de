/*
 * Loads the signed-in user's own profile and hands it to a UserInfoView. Construction may first
 * ask UserManager to query the user, then sets a model whose load ignores its arguments and starts
 * fetchSelfProfile with the presenter's handler. onSuccess stores a non-empty user as the current
 * user and pushes its counts and data to the view. loaded records whether the last attempt
 * succeeded.
 */
package com.ss.android.ugc.aweme.carplay.profile.presenter

import com.ss.android.ugc.aweme.app.SharePrefCache
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.profile.api.ProfileFetcher
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.presenter.UserInfoView

class UserProfileLoader : BasePresenter<BaseModel<User>, UserInfoView>() {

    var loaded = false

    init {
        // The query is skipped once hasEnterBindPhone holds true.
        if (!SharePrefCache.inst().hasEnterBindPhone.value) {
            UserManager.inst().queryUser()
        }
        setModel(object : BaseModel<User>() {

            override fun checkArgs(vararg params: Any?): Boolean = true

            override fun load(vararg params: Any?): Boolean {
                ProfileFetcher.getInstance().fetchSelfProfile(handler)
                return true
            }
        })
    }

    override fun onSuccess() {
        val user = model?.data as? User
        // An empty user returns before loaded is set, so loaded keeps its earlier value.
        if (UserManager.inst().isUserEmpty(user)) {
            return
        }
        // The current user is updated even when no view is bound.
        UserManager.inst().updateCurUser(user)
        view?.let { v ->
            if (user != null) {
                v.onAwemeCountLoaded(user.awemeCount)
                v.onFavoriteCountLoaded(user.favoritingCount)
                v.onUserLoaded(user)
            }
        }
        loaded = true
    }

    override fun onError(e: Exception) {
        super.onError(e)
        loaded = false
    }
}
