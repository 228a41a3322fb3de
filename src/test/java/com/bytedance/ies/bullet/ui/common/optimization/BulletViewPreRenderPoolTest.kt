/*
 * Checks BulletViewPreRenderPool's order of steps: preRender takes a render lambda whose done
 * callback delivers the item, and the result callback must already be able to fetch that item by
 * uri. The render lambda here calls done(true, item) at once, so the whole exchange happens inside
 * preRender. The callback stores what fetch returns, and assertSame requires the very item that
 * was rendered.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A page rendered ahead is in the pool by the time its success is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BulletViewPreRenderPoolTest {
    @Test
    fun theSuccessCallbackCanFetchTheItem() {
        val uri = Uri.parse("sslocal://lynxview?url=page")
        val item = BulletViewCacheItem(uri, uri,
            BulletContainerView(ApplicationProvider.getApplicationContext<Application>()), BulletViewCacheType.PRE_RENDER)
        val pool = BulletViewPreRenderPool(3)
        var fetched: BulletViewCacheItem? = null

        pool.preRender(uri, uri, object : IResultCallback {
            override fun onResult(result: Result, message: String?) {
                fetched = pool.fetch(uri)
            }
        }) { _, _, done -> done(true, item) }

        // Identity, not equality: the pool must hand back the same item object.
        assertSame(item, fetched)
    }
}
