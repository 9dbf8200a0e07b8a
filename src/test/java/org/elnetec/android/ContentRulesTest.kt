/*
 * Robolectric tests of the rules behind the screens. They cover paged loading of posts with
 * progress events, categories from the site versus the database, HTTP error statuses for posts,
 * categories and Vimeo, the reload interval, getFormat's precedence and favourite toggling.
 * Network cases run against a local HttpServer bound to port 0, so the system picks a free port,
 * which is read back from site.address.port. Repositories are built on the AppDatabase singleton,
 * so later loads see the rows that earlier loads wrote.
 */
package org.elnetec.android

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.elnetec.android.models.elnetec.Category
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.elnetec.PostType
import org.elnetec.android.models.elnetec.ProgressBarMessage
import org.elnetec.android.models.elnetec.Song
import org.elnetec.android.repos.callbacks.elnetec.CategoryServiceCallback
import org.elnetec.android.repos.callbacks.elnetec.PostServiceCallback
import org.elnetec.android.models.vimeo.VimeoVideo
import org.elnetec.android.repos.callbacks.vimeo.VimeoVideoCallback
import org.elnetec.android.repos.repositories.ElnetecRepository
import org.elnetec.android.repos.repositories.VimeoRepository
import org.elnetec.android.repos.services.vimeo.VimeoVideoService
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.ui.fragments.categories.CategoriesBaseViewModel
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.AppSettings
import org.elnetec.android.utils.extensions.getFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ContentRulesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.setUp()

    /**
     * A WordPress of three pages of [perPage] records each, numbered from 1.
     */
    private fun threePageSite(kind: String, record: (Int) -> String): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The stub answers only under /project/wp-json/wp/v2/ plus kind, so the repository has
            // to build that path under the root URL the tests pass.
            createContext("/project/wp-json/wp/v2/$kind") { exchange ->
                val page = Regex("page=(\\d+)").findAll(exchange.requestURI.query).last().groupValues[1].toInt()
                // Every page is a one-element JSON array: record 1 on page 1, and so on.
                val body = "[" + record(page) + "]"
                // The WordPress paging headers claim three records over three pages, matching the
                // three pages served.
                exchange.responseHeaders.add("X-WP-Total", "3")
                exchange.responseHeaders.add("X-WP-TotalPages", "3")
                // The length is counted in chars, which equals bytes here only because the records
                // are ASCII.
                exchange.sendResponseHeaders(200, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }

    private fun repository(): ElnetecRepository {
        val database = AppDatabase.getDatabase(app)
        return ElnetecRepository(database.categoryDao(), database.postDao())
    }

    @Test
    fun allPagesAreLoadedAndTheCallbackComesOnceWithProgressPerPageOnEachLoad() {
        val site = threePageSite("posts") { """{"id":$it,"title":{"rendered":"Post $it"},"parent":[]}""" }
        val progress = mutableListOf<String>()
        // EventBus finds onEvent through its @Subscribe annotation, and each ProgressBarMessage is
        // kept as loaded/total.
        val subscriber = object {
            @Subscribe
            fun onEvent(message: ProgressBarMessage) { progress.add("${message.loadedPages}/${message.totalPages}") }
        }
        EventBus.getDefault().register(subscriber)
        var calls = 0
        val repository = repository()
        val load = {
            runBlocking {
                repository.getPosts("http://127.0.0.1:${site.address.port}/", object : PostServiceCallback {
                    override fun onSuccessfulResponse(posts: List<Post>?, newUpdateDate: Boolean) { calls++ }
                    override fun onFailureResponse(call: Call<List<Post>>?, throwable: Throwable?) {}
                }, true, 0)
            }
        }
        load()
        // Waits for the callback and all three progress events. The events may come in any order,
        // hence the sorting below.
        TestSupport.idleUntil { calls > 0 && progress.size == 3 }
        // Three pages still make a single success callback.
        assertEquals(1, calls)
        assertEquals(listOf("1/3", "2/3", "3/3"), progress.sorted())
        // A second load by the same repository, as on the Home screen's next resume, counts anew.
        load()
        TestSupport.idleUntil { calls == 2 && progress.size == 6 }
        EventBus.getDefault().unregister(subscriber)
        site.stop(0)
        assertEquals(listOf("1/3", "2/3", "3/3"), progress.drop(3).sorted())
        // The same ids 1 to 3 arrive in both loads and still leave three rows.
        assertEquals(3, AppDatabase.getDatabase(app).postDao().getAll().size)
    }

    @Test
    fun categoriesOfAllPagesComeFreshFromTheSiteAndFromTheDatabaseOtherwise() {
        // Each category has parent 7, the parent that every getCategories call here asks for.
        val site = threePageSite("categories") { """{"id":$it,"parent":7,"name":"Category $it"}""" }
        val results = mutableListOf<Pair<List<Category>?, Boolean>>()
        val callback = object : CategoryServiceCallback {
            override fun onSuccessfulResponse(categoryList: List<Category>?, isFreshResponse: Boolean) {
                results.add(categoryList to isFreshResponse)
            }
            override fun onFailureResponse(call: Call<List<Category>>?, throwable: Throwable?) {}
        }
        val repository = repository()
        runBlocking { repository.getCategories("http://127.0.0.1:${site.address.port}/", callback, true, 7) }
        TestSupport.idleUntil { results.isNotEmpty() }
        runBlocking { repository.getCategories("http://127.0.0.1:${site.address.port}/", callback, true, 7) }
        TestSupport.idleUntil { results.size == 2 }
        site.stop(0)
        // With the flag false and the server stopped, the three categories come back marked not
        // fresh. The result is in before runBlocking returns, since no wait comes before the
        // assertion.
        runBlocking { repository.getCategories("unused", callback, false, 7) }
        assertEquals(listOf(3 to true, 3 to true, 3 to false), results.map { it.first!!.size to it.second })
    }

    @Test
    fun anErrorStatusEndsTheLoadAsAFailure() {
        val site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every path answers 500 with no body, where a length of -1 means none.
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        val url = "http://127.0.0.1:${site.address.port}/"
        val failures = mutableListOf<Int>()
        runBlocking {
            repository().getPosts(url, object : PostServiceCallback {
                override fun onSuccessfulResponse(posts: List<Post>?, newUpdateDate: Boolean) {}
                // The failure callback is expected to carry an HttpException that holds the
                // status.
                override fun onFailureResponse(call: Call<List<Post>>?, throwable: Throwable?) { failures.add((throwable as HttpException).code()) }
            }, true, 0)
            repository().getCategories(url, object : CategoryServiceCallback {
                override fun onSuccessfulResponse(categoryList: List<Category>?, isFreshResponse: Boolean) {}
                override fun onFailureResponse(call: Call<List<Category>>?, throwable: Throwable?) { failures.add((throwable as HttpException).code()) }
            }, true, 7)
        }
        // VimeoVideoService reads this property in createCall, so this request goes to the stub.
        // The Vimeo call is made outside runBlocking and is awaited together with the others.
        System.setProperty(VimeoVideoService.BASE_URL_PROPERTY, url)
        VimeoRepository.getVimeoVideoDetails(1, object : VimeoVideoCallback {
            override fun onSuccessfulResponse(videoDetails: VimeoVideo?) {}
            override fun onFailureResponse(call: Call<VimeoVideo>?, throwable: Throwable?) { failures.add((throwable as HttpException).code()) }
        })
        TestSupport.idleUntil { failures.size == 3 }
        site.stop(0)
        assertEquals(listOf(500, 500, 500), failures)
    }

    /**
     * A subclass that exposes the view model's shouldUpdateRecords to the test.
     */
    class UpdateRule(application: Application) : CategoriesBaseViewModel(application) {
        fun shouldUpdate(lastUpdate: Date) = shouldUpdateRecords(lastUpdate)
    }

    @Test
    fun recordsAreReloadedOnlyOnceTheIntervalHasPassed() {
        AppHelper.getInstance(app)
        // The interval is the Firebase Remote Config value listingUpdateIntervalDays, and the test
        // waits until it reads 7 days.
        TestSupport.idleUntil { com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("listingUpdateIntervalDays") == 7L }
        val rule = UpdateRule(app)
        val daysAgo = { days: Int -> Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time }
        // Against 7 days, 6 days ago is too recent, 8 days ago is due, and the epoch is long due.
        assertFalse(rule.shouldUpdate(daysAgo(6)))
        assertTrue(rule.shouldUpdate(daysAgo(8)))
        assertTrue(rule.shouldUpdate(Date(0)))
    }

    /**
     * Builds a post with id 1 where only playlist and videoUrl vary, and the other arguments stay
     * null or false.
     */
    private fun post(playlist: List<Song>?, videoUrl: String?) = Post(1, null, null, null, null, null, null, null,
        playlist, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null,
        null, videoUrl)

    @Test
    fun thePostTypeFollowsThePlaylistThenTheVideoHost() {
        // The cases walk getFormat's branches in order, with both the empty and the null inputs
        // checked for ARTICLE.
        assertEquals(PostType.AUDIO, post(listOf(Song("a", "f")), "https://vimeo.com/1").getFormat())
        assertEquals(PostType.ARTICLE, post(emptyList(), "").getFormat())
        assertEquals(PostType.ARTICLE, post(null, null).getFormat())
        assertEquals(PostType.VIMEO, post(null, "https://vimeo.com/1").getFormat())
        assertEquals(PostType.ELNETEC_VIDEO, post(null, "http://media.elnetec.example/a.mp4").getFormat())
        assertEquals(PostType.YOUTUBE_VIDEO, post(null, "https://youtu.be/x").getFormat())
    }

    @Test
    fun favoritesToggleAndPersist() {
        val settings = AppSettings.getInstance(app)!!
        // Favourites start empty, and adding the same id twice removes it. After the removal, the
        // stored preference is the remaining id alone.
        assertEquals(emptyList<String>(), settings.getFavoritePosts())
        settings.addRemoveFavoritePost("12")
        settings.addRemoveFavoritePost("34")
        assertEquals(listOf("12", "34"), settings.getFavoritePosts())
        settings.addRemoveFavoritePost("12")
        assertEquals(listOf("34"), settings.getFavoritePosts())
        assertFalse(settings.isPostFavorite("12"))
        assertEquals("34", androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("FAVORITE_POSTS", null))
    }
}
