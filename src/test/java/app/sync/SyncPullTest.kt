/*
 * Checks that SyncPull, started with 3, sends the same token again after a failed page request and
 * stores a new token only once a page arrives. The fake remote answers the first call with a page
 * pointing to p1 with more to come. The second call throws a network error, and later calls return
 * a last page pointing to p2. The mapper turns each response's pagination into PullInfo, and
 * tokens are kept in the space's database through UserStateRepoImpl.
 */
package app.sync

import android.app.Application
import app.repository.RemoteChangeRepository
import cn.lorriren.cloud.impl.repo.UserStateRepoImpl
import cn.lorriren.domain.core.entity.PullInfo
import cn.lorriren.domain.data.mapper.PullInfoMapper
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.network.entity.NGetUpdatesResponse
import cn.lorriren.network.entity.Pagination
import cn.lorriren.repository.persistent.SpaceDatabase
import cn.lorriren.utils.AppContext
import cn.lorriren.utils.error.ClientError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** A page that fails is asked for again with the same token; the token moves only after a page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncPullTest {
    /**
     * Builds a response carrying only pagination: next is the token for the following request, and
     * has_more says whether one should follow.
     */
    private fun page(next: String, more: Boolean) = NGetUpdatesResponse().apply {
        pagination = Pagination().apply { this.next = next; has_more = more }
    }

    @Test
    fun failedPageIsRetriedWithTheSameToken() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val asked = mutableListOf<String>()
        val remote = object : RemoteChangeRepository {
            override fun sync(syncActions: List<SyncAction>, spaceId: Long) = throw UnsupportedOperationException()
            override fun get(pageToken: String, spaceId: Long): NGetUpdatesResponse {
                asked += pageToken
                // Chosen by call count: call 1 returns p1 with more to come, call 2 fails, and
                // every later call returns p2 with no more, which ends the pull.
                return when (asked.size) {
                    1 -> page("p1", true)
                    2 -> throw ClientError.CLIENT_NETWORK_UNKNOWN("connection reset")
                    else -> page("p2", false)
                }
            }
        }
        val mapper = object : PullInfoMapper {
            override fun convert(`object`: Any): PullInfo {
                val p = (`object` as NGetUpdatesResponse).pagination
                return PullInfo(hasMore = p.has_more, pageToken = p.next)
            }
        }
        val space = SpaceContext(SpaceContext.SpaceType.MY, "pull-user")
        val tokens = UserStateRepoImpl(SpaceDatabase.getDatabase(space.id))

        // The pull runs off the test thread; get blocks until it ends and rethrows any exception
        // it threw.
        Executors.newSingleThreadExecutor().submit {
            SyncPull(remote, tokens, space, mapper, emptySet()).startPull(3)
        }.get()

        // Trace: the first request, with an empty token, returns p1; the second, with p1, fails;
        // the retry sends p1 again and gets p2 with no more, so exactly three requests go out.
        assertEquals(listOf("", "p1", "p1"), asked)
        // After the pull, the stored token must be p2, the one carried by the last page received;
        // it is also read on a worker thread.
        assertEquals("p2", Executors.newSingleThreadExecutor().submit<String> { tokens.pageToken }.get())
    }
}
