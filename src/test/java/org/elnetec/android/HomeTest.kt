/*
 * Robolectric tests of the home screen. The latest card fills from the stub server when the
 * database starts empty, and the radio card shows and leads to nav_radio. A favourite set on a
 * post's own screen appears in the favourites card of a MainActivity built afterwards.
 */
package org.elnetec.android

import android.content.Intent
import android.view.View
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import org.elnetec.android.ui.activities.MainActivity
import org.elnetec.android.ui.cards.FavoritesCard
import org.elnetec.android.ui.cards.RadioNowPlaying
import org.elnetec.android.ui.activities.youtube.YouTubeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() = TestSupport.setUp()

    @Test
    fun latestPostsAreFetchedWhenTheDatabaseIsEmptyAndTheRadioCardShowsTheSong() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val latest = activity.findViewById<View>(R.id.latest_card).findViewById<ViewPager>(R.id.card_pager)
        TestSupport.idleUntil { (latest.adapter?.count ?: 0) > 0 }
        // The stub data holds eight posts; the latest card shows at most fifteen.
        assertEquals(8, latest.adapter!!.count)

        val radio = activity.findViewById<RadioNowPlaying>(R.id.radio_live_card)
        TestSupport.idleUntil { radio.visibility == View.VISIBLE }
        // With no favourites saved, the favourites card stays hidden.
        assertEquals(View.GONE, activity.findViewById<FavoritesCard>(R.id.favorites_card).visibility)
        // Tapping the card's gradient view moves the nav controller to the radio destination.
        radio.findViewById<View>(R.id.gradientView).performClick()
        TestSupport.idleUntil { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_radio }
    }

    @Test
    fun aPostMarkedFavoriteOnItsScreenShowsInTheFavoritesCard() {
        TestSupport.seedPosts()
        // The post screen is started directly with POST_ID 103, the key launchIntent sends,
        // without going through a list.
        val intent = Intent(RuntimeEnvironment.getApplication(), YouTubeActivity::class.java).putExtra("POST_ID", 103)
        val post = Robolectric.buildActivity(YouTubeActivity::class.java, intent).setup().get()
        post.findViewById<View>(R.id.favorite_button).performClick()
        // The favourite has to survive this screen's finish to reach the new MainActivity.
        post.finish()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val favorites = activity.findViewById<FavoritesCard>(R.id.favorites_card)
        TestSupport.idleUntil { favorites.visibility == View.VISIBLE }
        // One favourite gives one page in the card's pager.
        assertEquals(1, favorites.findViewById<ViewPager>(R.id.favorites_card_pager).adapter!!.count)
    }
}
