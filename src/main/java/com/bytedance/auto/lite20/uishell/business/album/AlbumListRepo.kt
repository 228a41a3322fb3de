/*
 * Playlist repo for one album that passes collection query parameters and the album name to
 * PlayListRepo.
 */
package com.bytedance.auto.lite20.uishell.business.album

import com.bytedance.auto.lite20.uishell.business.PlayListRepo

class AlbumListRepo(val source: String, val collectionId: String, var albumName: String = "") : PlayListRepo(
    params = mapOf(
        "from_category" to "built_in",
        "category" to "collection",
        "collection_id" to collectionId,
        "source" to source,
    ),
    name = albumName
) {
    /**
     * Follows createAlbumId, so album list and album info share an id.
     */
    override val repoId: String = AlbumInfoRepo.createAlbumId(source, collectionId)

    override fun getPath(): String = "album/list"
}
