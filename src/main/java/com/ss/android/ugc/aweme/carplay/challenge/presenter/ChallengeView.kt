/*
 * Lets a presenter hand a challenge's details, or a load error, to the screen.
 */
package com.ss.android.ugc.aweme.carplay.challenge.presenter

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ss.android.ugc.aweme.carplay.challenge.model.ChallengeResponse

interface ChallengeView: MvpView {

    fun showDetail(response: ChallengeResponse?)

    fun showError(error: Throwable)
}
