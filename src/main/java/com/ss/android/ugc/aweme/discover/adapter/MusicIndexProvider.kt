/*
 * Lets a holder ask its adapter for a music's position in the list.
 */
package com.ss.android.ugc.aweme.discover.adapter

import com.ss.android.ugc.aweme.music.model.Music

interface MusicIndexProvider {

    fun indexOfMusic(music: Music): Int
}
