/*
 * Plays short sound effects, keyed by the integer constants below, through one shared SoundPool.
 * init builds the pool and loads all eight raw sounds, keeping each returned sound id in a map
 * under its constant. play looks up that id and plays it once, at full volume and normal rate.
 * release frees the pool. A resource flag gates both init and play: when it is false, nothing is
 * loaded and play only logs.
 */
package com.bytedance.auto.lite.capture.sound

import android.media.SoundPool
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.R
import java.util.LinkedHashMap

object SoundEffectMgr {

    /**
     * Keys into the sounds map; pass one of these to play.
     */
    const val SOUND_REC_START = 0
    const val SOUND_REC_PAUSE = 1
    const val SOUND_REC_FINISH = 2
    const val SOUND_TAKE_PHOTO = 3
    const val SOUND_SWITCH_MODE = 4
    const val SOUND_SWITCH_CAMERA = 5
    const val SOUND_EXCEPTION = 6
    const val SOUND_MATERIAL_SELECT = 7

    private const val VOLUME_L = 1f
    private const val VOLUME_R = 1f
    private const val NO_LOOP = 0
    private const val PRIORITY = 1
    private const val PLAY_RATE = 1f

    /**
     * The flag is read from resources on first access, then stays fixed for the life of the
     * process.
     */
    private val enableSoundEffect by lazy {
        AUtils.application.resources.getBoolean(R.bool.capture_enable_btn_sound_effect)
    }

    // 音频池
    private var soundPool: SoundPool? = null

    // 使用 order 存储每个物料加载后的 id
    private val sounds = LinkedHashMap<Int, Int>()

    /**
     * Up to eight effects can sound at the same time.
     */
    private fun generateSoundPool(): SoundPool {
        val soundPoolBuilder = SoundPool.Builder()
        // 8 个不同的音频流
        soundPoolBuilder.setMaxStreams(8)
        return soundPoolBuilder.build()
    }

    /**
     * SoundPool.load decodes in the background, so a play right after init may be silent until
     * loading finishes. Before init, soundPool is null and the map stays empty.
     */
    private fun load() {
        val context = AUtils.application
        soundPool?.let {
            sounds[SOUND_REC_START] = it.load(context, R.raw.sound_rec_start, 1)
            sounds[SOUND_REC_PAUSE] = it.load(context, R.raw.sound_rec_pause, 1)
            sounds[SOUND_REC_FINISH] = it.load(context, R.raw.sound_rec_finish, 1)
            sounds[SOUND_TAKE_PHOTO] = it.load(context, R.raw.sound_take_photo, 1)
            sounds[SOUND_SWITCH_MODE] = it.load(context, R.raw.sound_switch_mode, 1)
            sounds[SOUND_SWITCH_CAMERA] = it.load(context, R.raw.sound_switch_camera, 1)
            sounds[SOUND_EXCEPTION] = it.load(context, R.raw.sound_exception, 1)
            sounds[SOUND_MATERIAL_SELECT] = it.load(context, R.raw.sound_material_select, 1)
        }
    }

    fun init() {
        if (enableSoundEffect) {
            soundPool = generateSoundPool()
            load()
            LogUtils.d("AutoCapture", "SoundEffect init success")
        } else {
            LogUtils.d("AutoCapture", "SoundEffect disabled, skip init")
        }
    }

    fun play(order: Int) {
        if (enableSoundEffect) {
            LogUtils.d("AutoCapture", "SoundEffectMgr.play(), order: $order")
            // An order with no map entry is ignored. So is any call before init or after release,
            // because then there is no id or no pool.
            sounds[order]?.let { soundId ->
                soundPool?.play(soundId, VOLUME_L, VOLUME_R, PRIORITY, NO_LOOP, PLAY_RATE)
            }
        } else {
            LogUtils.d("AutoCapture", "SoundEffect disabled, skip play")
        }
    }

    /**
     * After this, play does nothing until init builds a new pool and reloads every sound.
     */
    fun release() {
        soundPool?.release()
        soundPool = null
    }

}
