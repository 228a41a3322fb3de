/*
 * Hosts the music detail screen. launch() packs a music id, a source and a click reason into the
 * intent, and the lazy fields read them back. onCreate places a MusicDetailFragment built from
 * those values in the container. An empty id closes the activity before any fragment is added.
 * When the activity is the task root and CarModelDetector.isSuperApp() is false, finish() also
 * opens the carplay main route.
 */
package com.ss.android.ugc.aweme.carplay.music

import android.content.Context
import android.os.Bundle
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.utils.ActivityUtils

/**
 * @desc 音乐详情页
 */
class CarPlayMusicDetailActivity : AmeSSActivity() {

    /**
     * key to intent
     */
    companion object {
        private const val EXTRA_MUSIC_ID = "id"
        private const val EXTRA_MUSIC_FROM = "extra_music_from"
        private const val EXTRA_CLICK_REASON = "click_reason"
        fun launch(context: Context, musicId: String, from: String, clickReason: Int) {
            ActivityUtils.startActivity(context, CarPlayMusicDetailActivity::class.java, EXTRA_MUSIC_ID to musicId, EXTRA_MUSIC_FROM to from, EXTRA_CLICK_REASON to clickReason)
        }
    }

    /**
     * The lazy values are computed without locking and are read only from activity callbacks. A
     * missing extra gives the empty string.
     */
    private val musicId: String by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra(EXTRA_MUSIC_ID) ?: "" }
    /**
     * launch() does not set "aweme_id", so this value is empty unless another caller puts that
     * extra in the intent.
     */
    private val awemeId: String by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("aweme_id") ?: "" }
    private val from: String by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("extra_music_from") ?: "" }
    /**
     * A missing extra gives 0, which is the same value MusicDetailFragment uses as its default.
     */
    private val clickReason: Int by lazy(LazyThreadSafetyMode.NONE) { intent?.getIntExtra("click_reason", 0) ?: 0 }
    override fun getAnalysis(): Analysis? {
        val musicId = this.musicId.toLongOrNull()
        val awemeId = this.awemeId.toLongOrNull()
        // The ids must parse as Long: "123" becomes 123, while "" or "abc" gives null and no
        // Analysis. Both ids must be present for a result.
        if (musicId == null || awemeId == null) {
            return null
        } else {
            return Analysis().setLabelName("single_song").setExt_value(musicId).setValue(awemeId)
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(). It opens the main carplay page only when this activity
        // is the last one in its task.
        if (isTaskRoot && !CarModelDetector.isSuperApp()) {
            RouterFacade.getInstance()
            RouterFacade.open(this, "aweme://main/carplay/")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)

        val musicId = musicId
        if (musicId.isEmpty()) {
            finish()
            return
        }

        val tag = "music_detail_fragment_tag"
        // After recreation, the fragment manager may already hold the fragment under this tag.
        // Reusing it keeps its state, and replace() installs it again under the same tag.
        val musicDetailFragment = supportFragmentManager.findFragmentByTag(tag) ?: MusicDetailFragment.getInstance(musicId, from, clickReason)
        musicDetailFragment.userVisibleHint = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_car_play_setting_container, musicDetailFragment, tag)
            .commit()
    }
}
