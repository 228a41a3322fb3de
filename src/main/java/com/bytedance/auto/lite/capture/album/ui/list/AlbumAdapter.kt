/*
 * Shows album materials as thumbnail cells followed by one trailing tip row in a RecyclerView.
 * getItemViewType returns a layout id, and onCreateViewHolder uses it to build either a
 * MaterialHolder or a TipHolder. onBindViewHolder copies the mode-dependent markers, upload icon
 * and duration into the holder, and assigning holder.material starts a Glide thumbnail load.
 * Holder clicks forward the current position to the open onItem hooks, which subclasses can
 * override. A failed load asks AlbumMgr to refresh its token and schedules another tryLoadThumb
 * after 15 seconds.
 */
package com.bytedance.auto.lite.capture.album.ui.list

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.core.data.Material
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AlbumAdapter : ListAdapter<Material, ViewHolder>(
    object : DiffUtil.ItemCallback<Material>() {
        override fun areItemsTheSame(
            oldItem: Material,
            newItem: Material
        ): Boolean {
            // Items are matched by id, so a resubmitted Material with the same id is updated in
            // place rather than removed and re-added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Material,
            newItem: Material
        ): Boolean {
            // This always returns false, so every matched item counts as changed and is rebound,
            // which runs the material setter again.
            return false
        }
    }
) {

    companion object {
        private const val TAG = "AutoCapture_AlbumAdapter"
    }

    // 0 shows the commit marker for cloud materials and 1 shows the delete marker; any other value
    // hides both.
    private var mode = 0

    fun applyModeChange(newMode: Int) {
        mode = newMode
        // A mode change touches every row but no item data, so DiffUtil would not detect it and a
        // full rebind is forced.
        notifyDataSetChanged()
    }

    // One extra item at the end for the end tip
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount already includes the extra row. With 5 materials, positions 0–4 are items and
        // 5 is the tip.
        return if (position == itemCount - 1) {
            R.layout.item_end_tip
        } else {
            R.layout.item_album
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // TipHolder binds nothing, and this check keeps getItem from being called with the tip
        // position, which lies past the list.
        if (holder is MaterialHolder) {
            val material = getItem(position)
            holder.material = material
            with(holder.tvSelectCommit) {
                // INVISIBLE keeps the marker's layout space, so cell geometry does not shift
                // between modes.
                visibility = if (mode == 0 && material.hasCloud) View.VISIBLE else View.INVISIBLE
                text = material.selectMarker
                // The activated state follows whether selectMarker is non-empty, so the drawable
                // reflects selection.
                isActivated = text.isNotEmpty()
            }
            with(holder.tvSelectDelete) {
                visibility = if (mode == 1) View.VISIBLE else View.INVISIBLE
                // Delete mode derives its check mark from the same selectMarker, so one field
                // drives selection in both modes.
                text = if (material.selectMarker.isNotEmpty()) "✓" else ""
                isActivated = !text.isNullOrEmpty()
            }
            with(holder.ivUpload) {
                // uploadStatus 1 hides the icon, 2 shows the retry drawable, and any other value
                // shows the upload mark.
                visibility = if (material.uploadStatus != 1) View.VISIBLE else View.INVISIBLE
                if (material.uploadStatus == 2) {
                    setImageResource(R.drawable.ic_album_upload_retry)
                } else {
                    setImageResource(R.drawable.ic_album_upload_mark)
                }
            }
            holder.tvVideoDuration.text = material.durationStr
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == R.layout.item_album) {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            // Bound references to the open hooks are passed, so subclass overrides receive the
            // clicks.
            return MaterialHolder(view, ::onItemRootClick, ::onItemSelectClick, ::onItemUploadClick)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return TipHolder(view)
        }
    }

    protected open fun onItemRootClick(position: Int) {
        LogUtils.d(TAG, "onItemRootClick, Position: $position\n${getItem(position)}")
    }

    protected open fun onItemSelectClick(position: Int) {
        LogUtils.d(TAG, "onItemSelectClick, Position: $position\n${getItem(position)}")

    }

    protected open fun onItemUploadClick(position: Int) {
        LogUtils.d(TAG, "onItemUploadClick, Position: $position\n${getItem(position)}")

    }

    class MaterialHolder(
        private val root: View,
        val onItemRootClick: (position: Int) -> Unit,
        val onItemSelectClick: (position: Int) -> Unit,
        val onItemUploadClick: (position: Int) -> Unit
    ) : ViewHolder(root), RequestListener<Bitmap> {

        private val ivContent: ImageView = root.requireViewById(R.id.iv_content)
        val tvSelectDelete: TextView = root.requireViewById(R.id.tv_select_delete_mark)
        val tvSelectCommit: TextView = root.requireViewById(R.id.tv_select_commit_mark)
        val ivUpload: ImageView = root.requireViewById(R.id.iv_icon_upload_mark)
        val tvVideoDuration: TextView = root.requireViewById(R.id.tv_video_duration)

        /**
         * Assigning null changes nothing else. Assigning a value cancels any pending retry first,
         * so a recycled holder never reloads for its previous material.
         */
        var material: Material? = null
            set(value) {
                field = value
                if (value != null) {
                    reloadJob?.cancel()
                    reloadRetryCount = 0
                    tryLoadThumb()
                }
            }
        private var reloadJob: Job? = null
        private var reloadRetryCount = 0
        /**
         * This holds the localId of the last successful load. tryLoadThumb skips a material with
         * the same id, so the constant rebinds do not refetch the image.
         */
        private var lastMaterialId = ""

        init {
            root.setDebounceOnClickListener {
                // During removal or a pending layout, adapterPosition is NO_POSITION (-1), and
                // such clicks are dropped.
                val position = adapterPosition
                if (position >= 0) {
                    onItemRootClick.invoke(position)
                }
            }
            tvSelectDelete.setDebounceOnClickListener {
                val position = adapterPosition
                if (position >= 0) {
                    onItemSelectClick.invoke(position)
                }
            }
            // Both select markers route to the same hook, and the mode makes only one of them
            // visible.
            tvSelectCommit.setDebounceOnClickListener {
                val position = adapterPosition
                if (position >= 0) {
                    onItemSelectClick.invoke(position)
                }
            }
            ivUpload.setDebounceOnClickListener {
                val position = adapterPosition
                if (position >= 0) {
                    onItemUploadClick.invoke(position)
                }
            }
        }

        private fun tryLoadThumb() {
            try {
                val req = material ?: return
                // A load needs four things: fewer than 3 retries, a different id from the last
                // successful load, a local or cloud source, and a bound adapter position.
                if (reloadRetryCount < 3
                    && req.localId != lastMaterialId
                    && (req.hasCloud || req.hasLocal)
                    && adapterPosition != RecyclerView.NO_POSITION
                ) {
                    Glide.with(root.context)
                        .asBitmap()
                        .override(150, 150)
                        .placeholder(R.drawable.bg_album_material_placeholder)
                        .error(R.drawable.bg_album_material_placeholder)
                        .addListener(this@MaterialHolder)
                        .load(if (req.hasLocal) req.uriOriginalLocal else req.uriThumb)
                        .into(ivContent)
                }
            } catch (e: Throwable) {
                // The exception is logged and swallowed, so binding continues without a thumbnail.
                LogUtils.e(TAG, "Material thumb load, error: $e")
            }
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            LogUtils.e(
                TAG,
                "Material thumb load failed\nposition: $adapterPosition\nid: ${material?.localId}\nerror: ${e?.cause}\nstacktrace:\n${if (e == null || e.cause == null) null else e.cause?.stackTrace}"
            )
            AlbumMgr.notifyRefreshToken()
            // Glide's into() must run on the main thread. The Job is kept so the material setter
            // can cancel the retry.
            reloadJob = GlobalScope.launch(Dispatchers.Main) {
                delay(TimeUnit.SECONDS.toMillis(15))
                LogUtils.e(
                    TAG,
                    "Material thumb retry load, position: $adapterPosition\nid: ${material?.localId}"
                )
                tryLoadThumb()
            }
            // Returning false lets Glide put the error placeholder into ivContent.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Recording the id makes later rebinds of this material skip tryLoadThumb's load.
            material?.let { lastMaterialId = it.localId }
            // Returning false lets Glide deliver the bitmap into ivContent itself.
            return false
        }
    }

    class TipHolder(root: View) : ViewHolder(root)
}
