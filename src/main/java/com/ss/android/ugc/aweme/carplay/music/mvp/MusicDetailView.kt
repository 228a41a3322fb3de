package com.ss.android.ugc.aweme.carplay.music.mvp

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ss.android.ugc.aweme.music.model.MusicDetail

/**
 * Callbacks that MusicDetailPresenter uses to pass a music-detail result or failure to the screen.
 */
interface MusicDetailView : MvpView {
    /**
     * 展示音乐信息
     */
    fun showMusicInfo(musicInfo: MusicDetail?)
    /**
     * 处理请求错误
     */
    fun showError(error: Throwable)
}
