/*
 * Shows an "open in app" hint header inside this layout when the given config qualifies. config()
 * resets the scroll offset and assigns openUrlHintConfig, whose setter checks tips type 1 and an
 * available URL, inflates the hint layout if no header exists yet, fills the title and wires the
 * open and close clicks. Only when that check passes does config() scroll the header in. Open
 * forwards the URL to the config and reports a jump. Close scrolls the header out, reports the
 * close and clears the config, which also turns scrolling off through getCanScroll.
 */
package com.bytedance.ies.android.rifle.views.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.business.ad.IOpenUrlHintConfig
import com.bytedance.ies.android.rifle.utils.RifleOpenUtils
import com.bytedance.ies.android.rifle.views.HeaderFrameLayout

class RifleOpenURLHintLayout : HeaderFrameLayout, View.OnClickListener {

    /**
     * True only while the last value given to openUrlHintConfig passed the setter's checks;
     * getCanScroll and config both read it.
     */
    private var openUrlValid = false

    var openUrlHintConfig: IOpenUrlHintConfig? = null
        set(value) {
            // tips type 1 with an openable url shows the hint header
            if (value != null && value.getTipsType() == 1 && RifleOpenUtils.isOpenUrlAvailable(value.getOpenUrl())) {
                // An existing header is reused so repeated configs don't inflate a second copy;
                // inflate with this as root attaches the layout and returns this, so the lookups
                // below search from this layout.
                var openUrlView = header
                if (openUrlView == null) {
                    openUrlView = LayoutInflater.from(context)
                        .inflate(R.layout.rifle_layout_open_url_hint_view, this)
                }
                val titleView = openUrlView.findViewById<TextView>(R.id.rifle_ad_open_url_title)
                titleView?.text = getOpenUrlTitle(value.getScheme())

                openUrlView.findViewById<View>(R.id.rifle_ad_open_url_open)?.setOnClickListener(this)
                openUrlView.findViewById<View>(R.id.rifle_ad_open_url_close)?.setOnClickListener(this)
                openUrlValid = true
                field = value
            } else {
                // A rejected config is stored as null, so the safe calls in onClick then do
                // nothing.
                openUrlValid = false
                field = null
            }
        }

    constructor(context: Context) : super(context) {
        headerId = R.id.rifle_ad_open_url_panel
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        headerId = R.id.rifle_ad_open_url_panel
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        headerId = R.id.rifle_ad_open_url_panel
    }

    /**
     * Content is never scaled, and scrolling is allowed only while a valid config is held.
     */
    override fun getCanScaleContent(): Boolean {
        return false
    }

    override fun getCanScroll(): Boolean {
        return openUrlValid
    }

    private fun getOpenUrlTitle(schema: String?): String {
        var title = schema
        // Example: a null or "" scheme falls back to the default app name, which is then formatted
        // into the title template.
        if (title.isNullOrEmpty()) {
            //空values
            title = resources.getString(R.string.rifle_open_url_default_app_name)
        }
        val string = resources.getString(R.string.rifle_open_url_title, title)
        return string
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rifle_ad_open_url_open -> {
                openUrlHintConfig?.apply {
                    openWithOpenUrl(getOpenUrl())
                    onJumpEvent()
                }
            }

            R.id.rifle_ad_open_url_close -> {
                // The header is scrolled out and the close reported before the config is cleared,
                // because clearing sets it to null.
                headerScrollOut()
                openUrlHintConfig?.apply {
                    onCloseEvent()
                }
                openUrlHintConfig = null
            }
        }
    }

    public fun config(config: IOpenUrlHintConfig?){
        // The offset is reset on every call, even when the new config is rejected.
        scrollOffset = 0
        openUrlHintConfig = config
        if (openUrlValid) {
            headerScrollIn()
        }
    }
}
