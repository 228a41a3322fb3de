/*
 * Drives refresh and load-more for a CarPlayListView from a CarPlayListModel. The model must be
 * set through setModel before either call, because mModel is lateinit. The shared mLoading flag
 * lets only one request run at a time, and calls made while it is set are dropped, not queued.
 */
package com.ss.android.ugc.aweme.carplay.list

import bolts.Task
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListRequest
import com.ss.android.ugc.aweme.feed.model.Aweme

class CarPlayListPresenter : MvpBasePresenter<CarPlayListView>() {
    private lateinit var mModel: CarPlayListModel<Aweme, AwemeListRequest>
    var mLoading = false

    fun getModel(): CarPlayListModel<Aweme, AwemeListRequest> = mModel

    fun setModel(model: CarPlayListModel<Aweme, AwemeListRequest>) {
        mModel = model
    }

    fun refresh(awemeListRequest: AwemeListRequest) {
        if (mLoading) {
            return
        }
        mLoading = true

        view?.showRefreshLoading()
        mModel.refresh(awemeListRequest)
            .onSuccess({
                if (mModel.isRefreshEmpty()) {
                    view?.showRefreshEmpty()
                } else {
                    view?.showRefreshList(mModel.getItems()!!, mModel.hasMore())
                }
                kotlin.Unit
            }, Task.UI_THREAD_EXECUTOR)
            .continueWith {
                this.mLoading = false
                if (it.isFaulted) {
                    view?.showRefreshError(it.error)
                }
                kotlin.Unit
            }
    }

    /**
     * Uses the same mLoading flag as refresh, so a refresh that is still running blocks a
     * load-more, and a running load-more blocks a refresh.
     */
    fun loadMore(awemeListRequest: AwemeListRequest) {
        if (mLoading) {
            return
        }
        mLoading = true

        view?.showLoadMoreLoading()
        mModel.loadMore(awemeListRequest)
            .onSuccess({
                if (mModel.isLoadMoreEmpty()) {
                    view?.showLoadMoreEmpty()
                } else {
                    view?.showLoadMoreList(mModel.getItems()!!, mModel.hasMore())
                }
                kotlin.Unit
            }, Task.UI_THREAD_EXECUTOR)
            .continueWith {
                this.mLoading = false
                if (it.isFaulted) {
                    view?.showLoadMoreError(it.error)
                }
                kotlin.Unit
            }
    }
}
