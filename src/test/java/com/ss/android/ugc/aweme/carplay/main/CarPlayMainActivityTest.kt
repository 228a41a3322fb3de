package com.ss.android.ugc.aweme.carplay.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.auto.lite20.app.BootTest
import com.google.gson.JsonParser
import com.bytedance.auto.lite.init.AwemeSdkLazyInitTask
import com.ss.android.ugc.aweme.lego.LegoScheduler
import com.ss.android.ugc.aweme.preload.tasks.MainViewInflater
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The short-video main page, opened as its callers open it, after a later start of the app (consent given). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land", application = BootTest.LaterRun::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarPlayMainActivityTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer(0).apply { start() }
            System.setProperty("byteauto.server", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("byteauto.server")
            server.stop()
        }
    }

    private fun runUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun texts(v: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    /** The server's ranking of the feed, as the server computes it now. */
    private fun serverFeed(): List<String> {
        val body = OkHttpClient().newCall(Request.Builder().url(server.url() + "/aweme/v1/feed/?type=0&count=6").build())
            .execute().body()!!.string()
        return JsonParser.parseString(body).asJsonObject.getAsJsonArray("aweme_list").map { it.asJsonObject["desc"].asString }
    }

    @Ignore("waits for fragment_carplay_menu: its tabs (txt_feed, txt_search, ...) are plain Views in the placeholder layout")
    @Test
    fun recommendFeedShowsTheServersItems() {
        // the app's lazy start of the short-video SDK (run by the launch scheduler once home has drawn)
        if (LegoScheduler.getInflater<Any>(MainViewInflater::class.java) == null) AwemeSdkLazyInitTask().init()
        val intent = Intent(RuntimeEnvironment.getApplication(), CarPlayMainActivity::class.java)
        val activity = Robolectric.buildActivity(CarPlayMainActivity::class.java, intent).setup().get()
        val first = serverFeed().first()
        assertTrue("first feed item shown: $first", runUntil { texts(activity.window.decorView).any { it.contains(first) } })
    }
}
