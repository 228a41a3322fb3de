/*
 * Shows one album material full-screen, taking its id from the "source" query parameter of the
 * launching or any later intent and handing it to the view model. The activity observes the view
 * model's thumb and original streams and loads whichever arrives into the same image view with
 * Glide. If the original fails to load, it asks AlbumMgr to refresh the token, goes back to the
 * thumbnail through the view model and shows an offline toast. The binding must exist before
 * parseParams and init run, because both lead to loads into binding.ivGallery.
 */
package com.bytedance.auto.lite.capture.album.ui.gallery

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.databinding.ActivityGalleryBinding

class AlbumGalleryActivity : BaseActivity() {

    companion object {
        private const val TAG = "AutoCapture"
    }

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and keeps
     * the material chosen by setId.
     */
    private val vm: AlbumGalleryViewModel by viewModels()
    private lateinit var binding: ActivityGalleryBinding

    private fun init() {
        binding.btnBack.setDebounceOnClickListener {
            finish()
        }

        // Values posted by setId in parseParams, which runs before init, still arrive, because
        // LiveData hands its latest value to an observer once it becomes active.
        vm.thumb.observe(this) {
            onShowThumb(it)
        }

        vm.original.observe(this) {
            onShowOriginal(it)
        }
    }

    private fun onShowOriginal(original: Any?) {
        LogUtils.d(TAG, "onShowOriginal(), original: $original")
        // The placeholder is the view's current drawable, usually the thumbnail already shown, so
        // it stays on screen while the original loads.
        binding.ivGallery.run {
            Glide.with(this)
                .load(original)
                .placeholder(drawable)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Refresh the token and fall back to the thumbnail
                        AlbumMgr.notifyRefreshToken()
                        vm.showThumb()
                        ToastUtils.show(R.string.network_offline, this@AlbumGalleryActivity)
                        // Returning false leaves Glide's own error handling of the target in
                        // place; the thumbnail load posted by showThumb then replaces it.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the loaded drawable into the view itself.
                        return false
                    }
                })
                .into(this)
        }
    }

    private fun onShowThumb(thumb: Any?) {
        LogUtils.d(TAG, "onShowThumb(), thumb: $thumb")
        Glide.with(this)
            .load(thumb)
            .into(binding.ivGallery)
    }

    private fun parseParams(intent: Intent?) {
        // If the intent, its data URI or the parameter is missing, the view model is left alone
        // and the image already shown stays.
        intent?.data?.getQueryParameter("source")?.let { source ->
            LogUtils.d(TAG, "Source material id: $source")
            vm.setId(source)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery)
        // Setting the lifecycle owner lets layout expressions bound to LiveData, such as
        // visibilityBtnShowOriginal, update on their own.
        binding.vm = vm
        binding.lifecycleOwner = this

        parseParams(intent)
        init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A reused activity only re-reads the source id; the observers from onCreate are already
        // attached and show the new material.
        parseParams(intent)
    }
}
