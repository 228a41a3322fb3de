/*
 * Builds ExoPlayer Cronet HTTP data-source factories backed by the app's Cronet engine, running on
 * the shared IO pool with 15000 ms connect and read timeouts and an "aweme" user agent.
 */
package com.ss.android.ugc.aweme.player.core.datasource.cronet

import com.google.android.exoplayer2.ext.cronet.CronetDataSourceFactory as CronetHttpDataSourceFactory
import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper
import com.google.android.exoplayer2.util.Util
import com.ixvonia.CommonExecutors
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.net.cronet.NetInitializer
import com.ttnet.org.chromium.net.CronetEngine
import org.chromium.CronetClient

object CronetDataSourceFactory {
    fun createDataSource(): CronetHttpDataSourceFactory {
        return CronetHttpDataSourceFactory(
            CronetEngineWrapper(getCronetEngine()),
            CommonExecutors.ioThreadPool,
            15000,
            15000,
            true,
            Util.getUserAgent(
                AwemeApplication.getApplication(),
                "aweme"
            )
        )
    }

    /**
     * Blocks the calling thread until network initialization finishes; a NullPointerException from
     * the client becomes a null engine, which createDataSource passes to the wrapper unchanged.
     */
    fun getCronetEngine(): CronetEngine? {
        // 初始化cronet
        NetInitializer.waitingForNetInitialize()
        return try {
            CronetClient.getCronetEngine()
        } catch (e: NullPointerException) {
            null
        }
    }
}
