/*
 * Shows an album name in a text view inflated from its own layout; data binding routes the
 * albumName attribute to albumName(), and getAlbumName() reads back whatever that text view
 * currently holds.
 */
package com.bytedance.auto.lite20.uishell.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods

import com.bytedance.auto.lite20.uishell.R

/**
 * Function: 专辑标签控件
 */
@BindingMethods(
    BindingMethod(
        type = AlbumTagView::class,
        attribute = "albumName",
        method = "albumName"
    )
)
class AlbumTagView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val root: View = LayoutInflater.from(context).inflate(R.layout.uishell_album_tag_layout, this, true)
    /**
     * The !! throws on first use if the layout lacks immerse_album_name.
     */
    private val albumView by lazy { root.findViewById<TextView>(R.id.immerse_album_name)!! }

    fun albumName(albumName: String?) {
        // Null becomes empty text, so getAlbumName() then returns an empty string.
        albumView.text = albumName ?: ""
    }

    fun getAlbumName(): String {
        return albumView.text.toString()
    }

    fun setMaxEms(maxEm: Int) {
        albumView.maxEms = maxEm
    }
}
