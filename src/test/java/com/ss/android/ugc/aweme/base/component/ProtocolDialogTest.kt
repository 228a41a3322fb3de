/*
 * Builds a plain AppCompatActivity under Robolectric, shows a ProtocolDialog made from a
 * ProtocolInfo with only its url set, and checks through the WebView's shadow that the dialog's
 * webview loaded exactly that url.
 */
package com.ss.android.ugc.aweme.base.component

import android.app.Application
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user agreement dialog loads the page it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtocolDialogTest {

    @Test
    fun shownDialogLoadsTheProtocolPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The AppCompat theme is set on the activity before the dialog is built, so the dialog is
        // created against that theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val info = ProtocolDialog.ProtocolInfo().apply { url = "https://static.example/protocol.html" }
        val dialog = ProtocolDialog(activity, info)

        dialog.show()

        val webView = dialog.findViewById<WebView>(R.id.webview)
        // lastLoadedUrl is the shadow's record of the last loadUrl call, so this passes only if
        // show() made the dialog's webview load info.url unchanged.
        assertEquals("https://static.example/protocol.html", shadowOf(webView).lastLoadedUrl)
    }
}
