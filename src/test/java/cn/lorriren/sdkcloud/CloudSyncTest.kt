package cn.lorriren.sdkcloud

import android.app.Application
import app.sync.SyncAction
import app.sync.SyncState
import cn.lorriren.cloud.impl.repo.SyncActionRepoImpl
import cn.lorriren.cloud.impl.repo.UserStateRepoImpl
import cn.lorriren.repository.persistent.AlbumRepositoryImpl
import cn.lorriren.sdkcloud.di.SdkCloudComponentHolder
import cn.lorriren.sdkcommon.di.CommonComponentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 3: queued local changes are pushed, and the pull walks the server's pages by page token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudSyncTest {
    private fun albumCreate(id: Long) = SyncAction.create(
        true, "tag_create",
        linkedMapOf("tag_id" to "$id", "tag_name" to "album $id", "type" to "100",
            "created_at" to 1_700_000_000L + id, "cover_resource_id" to ""),
        System.currentTimeMillis(), 1
    )

    @Test
    fun pushedChangesComeBackPageByPage() {
        CloudAlbumEnv.init("sync-user", on = StubServer(0).also { it.start() })
        val db = CommonComponentFactory.getComponent().spaceDatabase()
        val queue = SyncActionRepoImpl(db)
        // 60 albums made here: more than one server page (50)
        CloudAlbumEnv.io { queue.insert((1L..60L).map { albumCreate(it) }) }

        val state = CloudAlbumEnv.io { SdkCloudComponentHolder.getComponent().syncService.syncAndGetState().blockingGet() }

        assertEquals(SyncState.SyncStatus.DONE, state.status)
        assertFalse(CloudAlbumEnv.io { queue.hasPendingActions() })
        // the token of the last page: the server's sequence number of the 60th change
        assertEquals("60", CloudAlbumEnv.io { UserStateRepoImpl(db).pageToken })
        assertEquals(60, CloudAlbumEnv.io { AlbumRepositoryImpl(db).getAll(false).size })
    }
}
