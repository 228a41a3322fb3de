package com.ss.android.ugc.aweme.discover.adapter

import com.google.gson.Gson
import com.ss.android.ugc.aweme.discover.model.SearchCardType
import com.ss.android.ugc.aweme.discover.model.SearchMusic
import com.ss.android.ugc.aweme.music.model.Music
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The music search results: where a track ranks, and which rows are musician cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MusicSearchAdapterTest {
    private val gson = Gson()

    private fun music(id: String): Music = gson.fromJson("""{"mid":"$id","title":"t$id"}""", Music::class.java)

    private fun track(music: Music) = SearchMusic().apply { this.music = music }

    private fun musician(hasMore: Boolean, vararg musics: Music) = SearchMusic().apply {
        cardType = SearchCardType.TYPE_MUSICIAN.value
        musicList = musics.toList()
        this.hasMore = hasMore
    }

    private fun adapter(rows: List<SearchMusic>) =
        MusicSearchAdapter(null, SearchMobParam(false), "k").apply { setData(rows) }

    @Test
    fun rankCountsEveryTrackOfAMusicianCardAndItsMoreSlot() {
        val b = music("b")
        val rows = listOf(track(music("a")), musician(false, music("c1"), music("c2")), track(b))
        // a, the card's two tracks, then b: rank 3; a "more" slot on the card pushes b to 4.
        assertEquals(3, adapter(rows).indexOfMusic(b))
        val withMore = listOf(track(music("a")), musician(true, music("c1"), music("c2")), track(b))
        assertEquals(4, adapter(withMore).indexOfMusic(b))
        // An equal but distinct instance is not found.
        assertEquals(-1, adapter(rows).indexOfMusic(music("b")))
    }

    @Test
    fun everyTrackOfAMusicianCardRanksAtItsOwnSlot() {
        val c1 = music("c1")
        val c2 = music("c2")
        val rows = listOf(track(music("a")), musician(false, c1, c2), track(music("b")))
        // a is 0, then the card's tracks at 1 and 2
        assertEquals(1, adapter(rows).indexOfMusic(c1))
        assertEquals(2, adapter(rows).indexOfMusic(c2))
    }

    @Test
    fun musicianCardsHaveTheirOwnRowType() {
        val a = adapter(listOf(track(music("a")), musician(false, music("c"))))
        assertEquals(16, a.getItemViewType(0))
        assertEquals(18, a.getItemViewType(1))
        // The load-more footer follows the rows.
        assertEquals(2, a.itemCount - 1)
    }
}
