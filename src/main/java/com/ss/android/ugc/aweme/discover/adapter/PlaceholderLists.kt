/*
 * Holds shared read-only lists of placeholder items: a one-element list exposed as a static Java
 * field, and a private list of eight skeleton items.
 */
package com.ss.android.ugc.aweme.discover.adapter

import com.ss.android.ugc.aweme.discover.model.placeholder.PlaceholderItem
import java.util.Collections

class PlaceholderLists {

    companion object {
        @JvmField
        val placeholder: List<PlaceholderItem> = ArrayList<PlaceholderItem>(1).let { list ->
            list.add(PlaceholderItem())
            // Callers cannot add or remove entries, but the item objects themselves are shared.
            Collections.unmodifiableList(list)
        }

        private val skeletonPlaceholders: List<PlaceholderItem> = ArrayList<PlaceholderItem>(8).let { list ->
            repeat(8) { list.add(PlaceholderItem()) }
            Collections.unmodifiableList(list)
        }
    }
}
