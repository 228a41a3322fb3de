package com.ss.android.ugc.aweme.carplay.music.mvp

import c.d_2
import c.f_2
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.ss.android.ugc.aweme.music.api.MusicApi
import com.ss.android.ugc.aweme.music.model.MusicDetail
import java.util.concurrent.Callable

/**
 * @desc 音乐详情页Presenter
 */
class MusicDetailPresenter : MvpBasePresenter<MusicDetailView>() {

    /**
     * Blocking lookup of the music detail by id and type.
     */
    private class MusicInfoTask(private val id: String, private val type: Int) : Callable<MusicDetail?> {
        override fun call(): MusicDetail? {
            return MusicApi.queryMusicDetail(id, type)
        }
    }

    /**
     * The type comes from the fragment's clickReason.
     */
    fun getMusicInfo(musicId: String, type: Int) {
        f_2.f<MusicDetail?>(MusicInfoTask(musicId, type))
            .x(ShowMusicCallback(this), f_2.c_4)
            .j(ShowErrorCallback(this))
    }

    /**
     * The view is read on each call, so a detached view receives nothing.
     */
    private class ShowMusicCallback(private val v: MusicDetailPresenter) : d_2<MusicDetail?, Unit> {
        override fun then(task: f_2<MusicDetail?>) {
            val musicInfo = task.r()
            v.view?.showMusicInfo(musicInfo)
        }
    }

    private class ShowErrorCallback(private val v: MusicDetailPresenter) : d_2<Unit, Unit> {
        override fun then(task: f_2<Unit>) {
            // The error from task.q() is passed on only when v() holds.
            if (task.v()) {
                v.view?.showError3(task.q())
            }
        }

    }

}
