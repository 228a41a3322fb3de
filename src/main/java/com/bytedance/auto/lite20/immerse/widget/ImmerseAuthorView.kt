/*
 * Shows an author's avatar and info through a data-bound layout, and reports avatar, name and
 * follow taps through nullable lambdas. The layout is inflated unattached and becomes a child only
 * when the lazy binding is first read, on the first bindInfo or getAuthorName call. The
 * @BindingMethods declaration lets an info attribute in data-bound layouts call bindInfo.
 */
package com.bytedance.auto.lite20.immerse.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseAuthorInfoLayoutBinding
import com.bytedance.auto.lite20.uishell.data.AuthorInfo

@BindingMethods(
    BindingMethod(
        type = ImmerseAuthorView::class,
        attribute = "info",
        method = "bindInfo"
    )
)
class ImmerseAuthorView constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    private val root: View = LayoutInflater.from(context).inflate(R.layout.immerse_author_info_layout, this, false)

    /**
     * Looked up in the still-detached root during init, so the click wiring works before root is
     * added.
     */
    val avatarView by lazy { root.findViewById<ImageView>(R.id.immerse_author_avatar)!! }

    var onAvatarClick: (() -> Unit)? = null

    var onFollowClick : (() -> Unit)? = null

    /**
     * First access both binds root and adds it to this view; lazy runs once, so root cannot be
     * added twice.
     */
    private val binding by lazy {
        DataBindingUtil.bind<ImmerseAuthorInfoLayoutBinding>(root)!!.apply {
            addView(root)
        }
    }

    init {

        // Avatar and name taps both go to onAvatarClick, through debounced listeners.
        avatarView.setDebounceOnClickListener {//竖版播放头像
            onAvatarClick?.invoke()
        }
        root.findViewById<View>(R.id.immerse_author_name)!!.setDebounceOnClickListener {
            onAvatarClick?.invoke()
        }
        root.findViewById<View>(R.id.immerse_author_has_follow)!!.setDebounceOnClickListener {
            onFollowClick?.invoke()
        }
    }

    /**
     * On the first call, authInfo is null and the check fails, so the data is set and Glide loads
     * the avatar circle-cropped. A null or empty URL ends in the default head drawable.
     */
    fun bindInfo(info: AuthorInfo?) {
        // While the same non-empty avatar URL stays bound, later calls only swap the data and do
        // not reload the image.
        if (!TextUtils.isEmpty(binding.authInfo?.avatarUrl) && binding.authInfo?.avatarUrl == info?.avatarUrl) {
            binding.authInfo = info
            return
        }

        binding.authInfo = info
        // Glide.with(this) ties the request to this view's lifecycle.
        Glide.with(this).asBitmap()
            .load(info?.avatarUrl)
            .error(R.drawable.ic_user_head_def)
            .placeholder(R.drawable.ic_user_head_def)
            .apply(BaseFragment.circleCropOptions)
            .into(binding.immerseAuthorAvatar)
    }

    /**
     * Returns an empty string when nothing is bound or the name is null.
     */
    fun getAuthorName(): String {
        return binding.authInfo?.name ?: ""
    }

    /**
     * Toggles only the inflated child; this LinearLayout keeps its own visibility.
     */
    fun show(show: Boolean) {
        root.visibility = if (show) View.VISIBLE else View.GONE
    }
}
