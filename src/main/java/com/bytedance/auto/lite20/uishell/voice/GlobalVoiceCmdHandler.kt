/*
 * Registers the two voice orders "BOOK" and "CANCEL_BOOK" with VoiceTriggerManager when init is
 * called, and routes each one to subscribing or unsubscribing the album behind the media now
 * playing. The handler reads the playing media from PlayCore, then blocks on an IO load of the
 * album info to confirm the album and read its subscription flag. It then hands the change to
 * UgcUtil and reports the outcome by toast. When nothing is playing it returns without a toast,
 * and no state is kept between commands.
 */
package com.bytedance.auto.lite20.uishell.voice

import android.text.TextUtils
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.business.album.AlbumInfoRepo
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.util.UgcUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object GlobalVoiceCmdHandler {

    private val GLOBAL_CMD_LIST by lazy {
        listOf("BOOK", "CANCEL_BOOK")
    }

    private fun registerCommand(cmds: List<String>, callback: Function1<String, Unit>) {
        cmds.forEach {
            // Each order gets its own lambda that hands the order name back, so one callback can
            // dispatch on it.
            VoiceTriggerManager.putOrders(it) {
                callback.invoke(it)
            }
        }
    }

    private fun subscribeAlbum(subscribe: Boolean) {
        val playingData = PlayCore.player.playingMedia ?: return

        if (TextUtils.isEmpty(playingData.source)
            || TextUtils.isEmpty(playingData.collectionId)
        ) {
            ToastUtils.show(R.string.uishell_subscribe_no_album, AUtils.application)
            return
        }

        //check if current playing album is valid
        val response = runBlocking(Dispatchers.IO) {
            AlbumInfoRepo.loadAlbumInfo(playingData.source, playingData.collectionId)
        }
        if (response.isSuccess) {
            //already (un)subscribe
            if (GlobalData.isLogin() && response.data.isSubscribe == subscribe) {
                if (subscribe) {
                    ToastUtils.show(R.string.uishell_error_already_subscribe, AUtils.application)
                } else {
                    ToastUtils.show(R.string.uishell_error_already_unsubscribe, AUtils.application)
                }
                return
            }
            // The third argument is the negation of subscribe, so BOOK passes false and
            // CANCEL_BOOK passes true; the callback's Boolean picks the done or failed toast.
            UgcUtil.subscribe(playingData.source, playingData.collectionId, !subscribe) {
                if (subscribe) {
                    ToastUtils.show(
                        if (it) R.string.uishell_subscribe_done else R.string.uishell_subscribe_failed,
                        AUtils.application
                    )
                } else {
                    ToastUtils.show(
                        if (it) R.string.uishell_unsubscribe_done else R.string.uishell_unsubscribe_failed,
                        AUtils.application
                    )
                }
            }
        } else {
            ToastUtils.show(R.string.uishell_get_album_info_failed, AUtils.application)
        }
    }

    fun init() {
        registerCommand(GLOBAL_CMD_LIST) {
            // Only the two listed names are registered, so no other string reaches this branch.
            when (it) {
                "BOOK" -> subscribeAlbum(true)
                "CANCEL_BOOK" -> subscribeAlbum(false)
            }
        }
    }
}
