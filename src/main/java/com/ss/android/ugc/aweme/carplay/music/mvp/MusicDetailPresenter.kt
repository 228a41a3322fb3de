/*
 * Fetches a song's detail through MusicApi.queryMusicDetail on a background thread. On success,
 * ShowMusicCallback passes the result to the view's showMusicInfo on the UI thread. A failure
 * skips onSuccess, and ShowErrorCallback forwards it to showError.
 */
package com.ss.android.ugc.aweme.carplay.music.mvp

import bolts.Continuation
import bolts.Task
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.ss.android.ugc.aweme.music.api.MusicApi
import com.ss.android.ugc.aweme.music.model.MusicDetail
import java.util.concurrent.Callable

/**
 * @desc 音乐详情页Presenter
 */
class MusicDetailPresenter : MvpBasePresenter<MusicDetailView>() {

    private class MusicInfoTask(private val id: String, private val type: Int) : Callable<MusicDetail?> {
        override fun call(): MusicDetail? {
            return MusicApi.queryMusicDetail(id, type)
        }
    }

    fun getMusicInfo(musicId: String, type: Int) {
        Task.callInBackground<MusicDetail?>(MusicInfoTask(musicId, type))
            .onSuccess(ShowMusicCallback(this), Task.UI_THREAD_EXECUTOR)
            .continueWith(ShowErrorCallback(this))
    }

    /**
     * Holds the presenter rather than the view, so the view is looked up at delivery time.
     */
    private class ShowMusicCallback(private val v: MusicDetailPresenter) : Continuation<MusicDetail?, Unit> {
        override fun then(task: Task<MusicDetail?>) {
            val musicInfo = task.result
            // The view is null once detached, and the result is then dropped.
            v.view?.showMusicInfo(musicInfo)
        }
    }

    private class ShowErrorCallback(private val v: MusicDetailPresenter) : Continuation<Unit, Unit> {
        override fun then(task: Task<Unit>) {
            // The error from task.error is passed on only when v() holds.
            if (task.isFaulted) {
                // A fault here comes from the background request or from an exception thrown by
                // showMusicInfo.
                v.view?.showError(task.error)
            }
        }

    }

}
