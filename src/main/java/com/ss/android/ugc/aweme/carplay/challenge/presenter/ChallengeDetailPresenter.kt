/*
 * Loads a challenge's details in Bolts tasks and hands the outcome to the attached ChallengeView.
 * The callable does a blocking request, and the two continuations forward its success or failure
 * to the view.
 */
package com.ss.android.ugc.aweme.carplay.challenge.presenter

import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.ss.android.ugc.aweme.carplay.challenge.api.RetrofitChallengeApi
import com.ss.android.ugc.aweme.carplay.challenge.model.ChallengeResponse
import java.util.concurrent.Callable

class ChallengeDetailPresenter : MvpBasePresenter<ChallengeView>() {

    /**
     * call() blocks its thread on get() until the response arrives, so it has to run off the main
     * thread.
     */
    class ChallengeDetailCallable(private val chId: String, private val hashtagName: String, private val clickReason: Int): Callable<Any> {
        override fun call(): Any? {
            // When the id equals the hashtag name, the lookup goes by hashtag with query_type 1.
            // Otherwise it goes by id with query_type 0.
            if (TextUtils.equals(chId, hashtagName)) {
                return RetrofitChallengeApi.ApiHolder.api.getChallengeDetailByHashTag(1,clickReason,hashtagName).get()
            } else {
                return RetrofitChallengeApi.ApiHolder.api.getChallengeDetail(chId, 0, clickReason, hashtagName).get()
            }
        }
    }

    class ChallengeDetailSuccessHandler<TTaskResult, TContinuationResult>(private val presenter:ChallengeDetailPresenter): Continuation<TTaskResult,Unit> {
        override fun then(task: Task<TTaskResult>) {
            // The view is null once it has been detached, so the result is then dropped. A null
            // response is still passed on.
            presenter.view?.showDetail(task.result as ChallengeResponse?)
        }

    }

    class ChallengeDetailErrorHandler<TTaskResult>(private val presenter:ChallengeDetailPresenter): Continuation<TTaskResult,Unit> {
        override fun then(task: Task<TTaskResult>) {
            // Only faulted tasks reach the view. Tasks that succeeded or were cancelled are
            // ignored here.
            if (task.isFaulted) {
                presenter.view?.showError(task.error)
            }
        }
    }
}
