/*
 * Shows a song's cover, title, author and use count above a child list of videos for that song.
 * onArgumentsParsed fills musicId, musicFrom and clickReason from the bundle that getInstance
 * builds, and createDetailFragment and loadData read these fields afterwards. loadData asks
 * MusicDetailPresenter for the song info. The presenter answers through showMusicInfo or
 * showError, which set mStatusView and shouldReload.
 */
package com.ss.android.ugc.aweme.carplay.music

import android.os.Bundle
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.network.error.ExceptionReporter
import com.ss.android.ugc.aweme.base.AwemeImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.common.base.BaseCarPlayFragment
import com.ss.android.ugc.aweme.carplay.detail.DetailAwemeListFragment
import com.ss.android.ugc.aweme.carplay.music.mvp.MusicDetailPresenter
import com.ss.android.ugc.aweme.carplay.music.mvp.MusicDetailView
import com.ss.android.ugc.aweme.lego.LegoScheduler
import com.ss.android.ugc.aweme.music.model.MusicDetail

/**
 * @desc 音乐详情
 */
class MusicDetailFragment : BaseCarPlayFragment<MusicDetailView, MusicDetailPresenter>(), MusicDetailView {

    companion object {
        private const val EXTRA_MUSIC_ID = "id"
        private const val EXTRA_CLICK_REASON = "click_reason"
        private const val EXTRA_MUSIC_FROM = "extra_music_from"
        private const val MUSIC_LIST_TAG = "music_list_fragment_tag"
        /**
         * Values passed here come back in onArgumentsParsed. The key strings must match the ones
         * read there.
         */
        fun getInstance(musicId: String, from: String, clickReason: Int): MusicDetailFragment {
            val fragment = MusicDetailFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_MUSIC_ID, musicId)
            bundle.putString(EXTRA_MUSIC_FROM, from)
            bundle.putInt(EXTRA_CLICK_REASON, clickReason)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The returned text equals MUSIC_LIST_TAG.
     */
    override fun getFragmentTag() = "music_list_fragment_tag"

    override fun getLayoutId() = R.layout.carplay_fragment_music_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Fresco init component is submitted when the fragment is created, before
        // showMusicInfo loads the cover image.
        LegoScheduler.submitTask(AwemeApplication.getInstance().frescoInitComponent)
    }

    private var musicId: String = ""
    private var musicFrom: String? = null
    private var clickReason: Int = 0

    override fun createDetailFragment(): DetailAwemeListFragment {
        // A child list still held under MUSIC_LIST_TAG is reused. Otherwise a new list is built
        // with type 0, label "single_song" and the parsed id and source.
        val detailFragment = childFragmentManager.findFragmentByTag(MUSIC_LIST_TAG) as? DetailAwemeListFragment
            ?: DetailAwemeListFragment.newInstance(0, "single_song", musicId, musicFrom)
        return detailFragment
    }

    override fun onArgumentsParsed(args: Bundle?) {
        super.onArgumentsParsed(args)
        // With null args, the fields keep "", null and 0.
        args ?: return
        musicId = args.getString(EXTRA_MUSIC_ID) ?: ""
        musicFrom = args.getString(EXTRA_MUSIC_FROM)
        clickReason = args.getInt(EXTRA_CLICK_REASON, 0)
    }

    override fun createPresenter() = MusicDetailPresenter()

    override fun loadData(inEnterAnimation: Boolean) {
        // When showOnRefresh(true) returns false, no request is sent and shouldReload marks the
        // page for a later retry.
        if (mStatusView.showOnRefresh(true)) {
            presenter.getMusicInfo(musicId, clickReason)
            // The child video list is started here only when inEnterAnimation is true.
            if (inEnterAnimation) {
                mDetailAwemeListFragment.tryLoadData()
            }
        } else {
            shouldReload = true
        }
    }

    override fun showMusicInfo(musicInfo: MusicDetail?) {
        // A null detail or null music shows the failed state and leaves shouldReload unchanged.
        if (musicInfo == null || musicInfo.music == null) {
            mStatusView.reset(false)
            return
        }
        mStatusView.reset(true)
        val music = musicInfo.music
        // Each lookup uses requireView(), so this callback must arrive while the view exists.
        AwemeImageLoader.displayModel(requireView().findViewById<RemoteImageView>(R.id.music_cover), music.coverThumb)
        requireView().findViewById<TextView>(R.id.tv_music_title)!!.text = music.musicName
        requireView().findViewById<TextView>(R.id.tv_music_author)!!.text = music.authorName
        requireView().findViewById<TextView>(R.id.tv_music_used)!!.text = resources.getString(
            R.string.aweme_use_count,
            music.userCount.run {
                // Counts under 100000 are shown in full. Larger counts become tens of thousands
                // with one decimal: 123456 gives 123, shown as "12.3w". 120000 gives 120, shown as
                // "12w". 100000 gives "10w".
                if (this < 100000) {
                    this.toString()
                } else {
                    (this / 1000).toString().run {
                        val last = this[this.length - 1]
                        var opt = this.substring(0, this.length - 1)
                        if (last != '0') opt += ".$last"
                        "${opt}w"
                    }
                }
            }
        )
        // Only a complete result clears the retry flag.
        shouldReload = false
    }

    /**
     * Shows the error state, reports the error through ExceptionReporter with the hosting
     * activity, and marks the page for reload.
     */
    override fun showError(error: Throwable) {
        mStatusView.showError(true)
        ExceptionReporter.handleException(activity, error as java.lang.Exception)
        shouldReload = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
