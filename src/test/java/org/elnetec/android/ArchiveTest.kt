/*
 * Robolectric tests of the archive: its tabs and subcategory lists, opening a subcategory's posts
 * and then a post's screen, deep links into a tab or a post, and the screen launchIntent picks for
 * each seeded post. openArchive reaches the archive either through a drawer selection or through
 * an intent handed to MainActivity, and visibleList then waits for the shown tab's list. Post data
 * comes either from loadSeedPosts or from TestSupport.seedPosts, through the shared AppDatabase
 * instance that the later activities read.
 */
package org.elnetec.android

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.elnetec.android.ui.activities.MainActivity
import org.elnetec.android.ui.activities.articles.ArticleActivity
import org.elnetec.android.ui.activities.audioplayer.AudioPlayerActivity
import org.elnetec.android.ui.activities.video.ElnetecVideoActivity
import org.elnetec.android.ui.activities.vimeo.VimeoActivity
import org.elnetec.android.ui.activities.youtube.YouTubeActivity
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.utils.extensions.launchIntent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    @Before
    fun setUp() = TestSupport.setUp()

    /**
     * With an intent, MainActivity is expected to route itself. Without one, the drawer's archive
     * item is selected directly. Either way the call returns once the nav controller sits on
     * nav_archive.
     */
    private fun openArchive(intent: Intent? = null): MainActivity {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        if (intent == null) {
            val navView = activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
            activity.onNavigationItemSelected(navView.menu.findItem(R.id.nav_archive))
        }
        TestSupport.idleUntil { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_archive }
        return activity
    }

    /**
     * ViewPager can hold several page views at once, so the shown tab is taken to be the first one
     * whose loading overlay is gone. Its list is captured inside the condition and returned once
     * the condition holds.
     */
    private fun visibleList(activity: MainActivity): RecyclerView {
        lateinit var list: RecyclerView
        TestSupport.idleUntil {
            val pager = activity.findViewById<ViewPager>(R.id.archive_pager)
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }
                .firstOrNull { it.findViewById<View>(R.id.loading_overlay)?.visibility == View.GONE }
            page?.findViewById<RecyclerView>(R.id.categories_list_recycler_view)?.also { list = it } != null
        }
        return list
    }

    /**
     * Runs a throwaway home screen and finishes it once its latest card has posts, so later
     * screens have posts to show.
     */
    private fun loadSeedPosts() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val latest = home.findViewById<View>(R.id.latest_card).findViewById<ViewPager>(R.id.card_pager)
        TestSupport.idleUntil { (latest.adapter?.count ?: 0) > 0 }
        home.finish()
    }

    @Test
    fun aTabListsTheSubCategoriesOfItsParentByName() {
        val activity = openArchive()
        // Expects eight tabs, and the shown tab must list its three children in alphabetical
        // order.
        assertEquals(8, activity.findViewById<TabLayout>(R.id.archive_tabs).tabCount)
        val list = visibleList(activity)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.category_title).text.toString() }
        assertEquals(listOf("Faith", "Hope", "Love"), names)
    }

    @Test
    fun aSubCategoryOpensItsPostsAndAPostOpensByItsType() {
        loadSeedPosts()
        val activity = openArchive()
        val list = visibleList(activity)
        // Opens the first subcategory, Faith, given the order checked in the other test.
        list.getChildAt(0).findViewById<View>(R.id.categoryView).performClick()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        TestSupport.idleUntil { nav.currentDestination?.id == R.id.nav_category }
        val posts = TestSupport.filledList(activity, R.id.category_recycler_view)
        // Faith holds an audio post and an article; articles are left out.
        assertEquals(1, posts.adapter!!.itemCount)
        assertEquals("Faith", activity.findViewById<Toolbar>(R.id.toolbar).title)
        posts.getChildAt(0).performClick()
        // nextStartedActivity consumes the intent it returns, so a later check does not see this
        // start again.
        assertEquals(AudioPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Hope holds no posts: the empty state shows.
        nav.popBackStack()
        TestSupport.idleUntil { nav.currentDestination?.id == R.id.nav_archive }
        // Index 1 is Hope in the alphabetical list.
        visibleList(activity).getChildAt(1).findViewById<View>(R.id.categoryView).performClick()
        TestSupport.idleUntil { activity.findViewById<View>(R.id.category_empty_explanation)?.visibility == View.VISIBLE }
    }

    @Test
    fun aDeepLinkOpensItsTabAndALinkToAPostOpensThePost() {
        loadSeedPosts()
        val music = openArchive(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media-portal.example/category/music")))
        // A category link selects the pager's second tab.
        TestSupport.idleUntil { music.findViewById<ViewPager>(R.id.archive_pager)?.currentItem == 1 }

        val post = openArchive(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media-portal.example/weekly-letter/")))
        lateinit var started: Intent
        // The post link is resolved asynchronously, so the test waits for a started activity and
        // keeps it.
        TestSupport.idleUntil { shadowOf(post).nextStartedActivity?.also { started = it } != null }
        assertEquals(ArticleActivity::class.java.name, started.component?.className)
        assertEquals(106, started.getIntExtra("POST_ID", 0))
    }

    @Test
    fun everyPostOpensTheScreenOfItsType() {
        TestSupport.seedPosts()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        val expected = mapOf(
            101 to (AudioPlayerActivity::class.java to null),
            103 to (YouTubeActivity::class.java to "abcDEF12345"),
            104 to (VimeoActivity::class.java to "76979871"),
            105 to (ElnetecVideoActivity::class.java to null),
            106 to (ArticleActivity::class.java to null))
        val postDao = AppDatabase.getDatabase(activity).postDao()
        for ((id, screen) in expected) {
            // Each post goes through launchIntent on the app's nav controller. Its destinations
            // start activities, and one is consumed per loop pass, so each check sees only this
            // post's start.
            postDao.findPostById(id).launchIntent(activity, nav)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(screen.first.name, started.component?.className)
            assertEquals(id, started.getIntExtra("POST_ID", 0))
            // Only the Vimeo and YouTube posts carry VIDEO_URL, and it holds the extracted id, not
            // the URL.
            assertEquals(screen.second, started.getStringExtra("VIDEO_URL"))
        }
    }
}
