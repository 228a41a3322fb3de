/*
 * Runs MediaService under Robolectric with the BootTest.FirstRun application and two instrumented
 * packages. Binding with a package_name extra records that client in MediaClientNotifier, and
 * IMedia.Stub.asInterface wraps the returned binder for calls. Before anything plays, the info id
 * is empty and nothing is playing; a playList deep link then fills the "key_widget" repo with the
 * link's source and sets the list index to play_index. Starting with a media id and source instead
 * opens an ACTION_VIEW page whose item_id is that id.
 */
package com.bytedance.mediaservice

import android.content.Intent
import android.os.Looper
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.uishell.business.BatchListRepo
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.play.core.medialist.MediaListMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The media service other apps (launcher widgets) bind to drive the app's player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.FirstRun::class, instrumentedPackages = ["com.bytedance.auto.lite20.app", "com.bytedance.auto.lite20.applog"])
class MediaServiceTest {

    @Test
    fun aBoundClientsPlayListCommandSwitchesThePlayersWidgetList() {
        val bind = Intent().putExtra("package_name", "com.example.launcher")
        // The same intent goes to the service builder and to onBind, so the bind sees the
        // package_name extra.
        val binder = Robolectric.buildService(MediaService::class.java, bind).create().get().onBind(bind)
        val media = IMedia.Stub.asInterface(binder)
        assertEquals("com.example.launcher", MediaClientNotifier.clientPackageName)
        // nothing plays yet: an empty media info, not playing
        assertEquals("", media.mediaInfo.id)
        assertFalse(media.isPlaying)

        media.playList("byted://deeplink/play?source=douyin&item_id=7001,7002&play_index=1")
        // Drains the main looper so the list switch playList set off has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val repo = PlayCore.mediaListMgr.getRepoByKey("key_widget") as BatchListRepo
        assertEquals("douyin", repo.sources)
        // play_index=1 selects the second of the two ids, 7001 and 7002.
        assertEquals(1, (PlayCore.mediaListMgr as MediaListMgr).mediaList.index)
    }

    @Test
    fun aStartWithAnUnknownMediaOpensTheImmersivePageForIt() {
        val start = Intent().putExtra("media_id", "7001").putExtra("media_source", "douyin")
        // startCommand(0, 1) passes no flags and start id 1 with the intent given to buildService.
        Robolectric.buildService(MediaService::class.java, start).create().startCommand(0, 1)

        // The page is started on the application, so its shadow records the intent.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("7001", opened.data!!.getQueryParameter("item_id"))
    }
}
