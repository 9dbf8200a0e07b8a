/*
 * Walks through the radio features by way of MainActivity's navigation drawer. It covers the
 * now-playing screen and its service, song requests with pages and search, and a search kept
 * across navigation and recreation. It also covers the play path below API 33, the song history
 * and the weekly schedule. Screens are opened with TestSupport.openFromDrawer, which waits for the
 * navigation destination, and lists are read only once they show rows. Services a screen starts
 * are built from the captured intent and destroyed at the end, so their polling stops with the
 * test.
 */
package org.elnetec.android

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import org.elnetec.android.adapters.ScheduleAdapter
import org.elnetec.android.ui.activities.MainActivity
import org.elnetec.android.ui.fragments.requestSong.SongListTabFragment
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.RadioPlayerService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    /**
     * A getter so each test reads its own freshly made application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.setUp()

    @Test
    fun radioShowsNowPlayingAndThePlayButtonStartsTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = TestSupport.openFromDrawer(R.id.nav_radio)
        val title = activity.findViewById<TextView>(R.id.radioCurrentTitle)
        // Title and times are filled from the now-playing answer, so the test waits for them
        // before checking their format.
        TestSupport.idleUntil { title.text.isNotEmpty() }
        TestSupport.idleUntil { activity.findViewById<TextView>(R.id.currentTime).text.contains(":") }
        // The duration is minutes, a colon, then two-digit seconds.
        assertTrue(activity.findViewById<TextView>(R.id.durationTime).text.matches(Regex("\\d+:\\d\\d")))

        activity.findViewById<View>(R.id.radioControl).performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(RadioPlayerService::class.java.name, started.component?.className)

        val songs = mutableListOf<SongResponse>()
        // Collects every SongResponse posted on the default EventBus, to show that the running
        // service's polling delivers answers.
        val subscriber = object {
            @Subscribe
            fun onEvent(response: SongResponse) { songs.add(response) }
        }
        EventBus.getDefault().register(subscriber)
        val controller = Robolectric.buildService(RadioPlayerService::class.java, started).create()
        val service = controller.get()
        // Waits for both the notification and at least one answer. Unregistering right after keeps
        // this subscriber from hearing later tests.
        TestSupport.idleUntil { service.playerNotificationManager != null && songs.isNotEmpty() }
        EventBus.getDefault().unregister(subscriber)
        // The service plays the stream address from resources.
        assertEquals(app.getString(R.string.radio_stream_url),
            AppHelper.getInstance()!!.player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Setting the progress fires the seek bar's listener, and a progress of 40 gives a player
        // volume of 0.4.
        activity.findViewById<SeekBar>(R.id.volumeControl).progress = 40
        assertEquals(0.4f, AppHelper.getInstance()!!.player.volume, 0.001f)

        val nav = activity.findNavController(R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.history_button).performClick()
        TestSupport.idleUntil { nav.currentDestination?.id == R.id.nav_song_history }
        // Popping back returns to the radio screen, and its request button is looked up again
        // because the view is rebuilt.
        nav.popBackStack()
        TestSupport.idleUntil { activity.findViewById<View>(R.id.request_button) != null }
        activity.findViewById<View>(R.id.request_button).performClick()
        TestSupport.idleUntil { nav.currentDestination?.id == R.id.nav_request_song }
        // Ended as the system ends it, so its polling stops with this test.
        controller.destroy()
    }

    @Test
    fun requestASongFromThePagesAndTheSearch() {
        val activity = TestSupport.openFromDrawer(R.id.nav_request_song)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // Sixty requestable songs make two pages of fifty.
        TestSupport.idleUntil { tabs.tabCount == 2 }
        // Of the two pages, the one in view holds fifty rows.
        val list = visibleSongs(activity)
        assertEquals(50, list.adapter!!.itemCount)

        val search = activity.findViewById<TextInputEditText>(R.id.search_song_edit_text)
        // The clear button at the end of the field empties it.
        search.setText("river")
        // An ACTION_UP one pixel inside the right edge lands on the field's end icon, which clears
        // the text.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.right - 1f, 1f, 0))
        assertEquals("", search.text.toString())
        search.setText("anna")
        // The search action, not the typing, applies the filter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Fifteen matches fit on one page, so a single tab remains.
        TestSupport.idleUntil { tabs.tabCount == 1 }
        TestSupport.idleUntil { visibleSongs(activity).adapter!!.itemCount == 15 }

        visibleSongs(activity).getChildAt(0).performClick()
        val request = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The positive button confirms the request.
        request.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Once the answer arrives, a new dialog replaces the confirm dialog.
        TestSupport.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != request }
        assertEquals(app.getString(R.string.successful), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        // The same song again, within the server's timeout, is refused.
        val success = ShadowAlertDialog.getLatestAlertDialog()
        visibleSongs(activity).getChildAt(0).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The refusal arrives as a new dialog with the failure title.
        TestSupport.idleUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == app.getString(R.string.failure) }
        // That dialog is a new one, not the earlier success dialog.
        assertTrue(success != ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theSongPagesKeepTheirSearchWhenTheScreenComesBack() {
        // The controller is kept so this activity can later be paused, stopped and saved.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = TestSupport.openFromDrawer(R.id.nav_request_song, controller)
        TestSupport.idleUntil { activity.findViewById<TabLayout>(R.id.tabs).tabCount == 2 }
        val search = activity.findViewById<TextInputEditText>(R.id.search_song_edit_text)
        search.setText("anna")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestSupport.idleUntil { visibleSongs(activity).adapter!!.itemCount == 15 }

        // Away to the schedule and back.
        val nav = activity.findNavController(R.id.nav_host_fragment)
        nav.navigate(R.id.nav_schedule)
        TestSupport.idleUntil { nav.currentDestination?.id == R.id.nav_schedule }
        // The pages belong to the song request screen, so none stays behind in the host it left.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.fragments.none { it is SongListTabFragment })
        nav.popBackStack()
        // Coming back rebuilds the pages with the same search, still fifteen rows.
        TestSupport.idleUntil { visibleSongs(activity).adapter!!.itemCount == 15 }

        // The system stops the app and brings the screen back from its saved state.
        val state = Bundle()
        // The Bundle receives the state the system would keep, and a new MainActivity made from it
        // must rebuild the filtered pages.
        controller.pause().stop().saveInstanceState(state)
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        TestSupport.idleUntil { visibleSongs(restored).adapter!!.itemCount == 15 }
    }

    @Test
    fun belowApi33PlayStartsTheRadioWithoutAskingForTheNotificationPermission() {
        // No notification permission is granted in this test.
        val activity = TestSupport.openFromDrawer(R.id.nav_radio)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is changed through reflection and restored in finally, so a click that throws
        // cannot leave later tests on API 32.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            activity.findViewById<View>(R.id.radioControl).performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The service is started directly, with no permission request in between.
        assertEquals(RadioPlayerService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    /**
     * ViewPager keeps neighbouring pages as children too, so the list in view is the first child
     * page whose RecyclerView is visible and has rows. idleUntil retries until one exists.
     */
    private fun visibleSongs(activity: android.app.Activity): RecyclerView {
        // Declared lateinit because it is assigned inside the condition lambda.
        lateinit var list: RecyclerView
        TestSupport.idleUntil {
            val pager = activity.findViewById<ViewPager>(R.id.songPager)
            (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.songsListRecyclerView) }
                .firstOrNull { it != null && it.visibility == View.VISIBLE && it.childCount > 0 }?.also { list = it } != null
        }
        return list
    }

    @Test
    fun songHistoryListsTheEarlierSongsWithTheirAge() {
        val activity = TestSupport.openFromDrawer(R.id.nav_song_history)
        val list = TestSupport.filledList(activity, R.id.recentSongsRecyclerView)
        // Ten songs played, the one playing now left out.
        assertEquals(9, list.adapter!!.itemCount)
        // The first row's age label ends with ago.
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.radioItemTimeStamp).text.endsWith("ago"))
    }

    @Test
    fun scheduleListsTheJingleBlocksWithTheirTimesByWeekday() {
        val activity = TestSupport.openFromDrawer(R.id.nav_schedule)
        val list = TestSupport.filledList(activity, R.id.scheduleRecyclerView)
        // The adapter's list holds the blocks in the order they are shown.
        val blocks = (list.adapter as ScheduleAdapter).list
        assertEquals(listOf("Evening news", "Hourly jingle", "Morning prayer"), blocks.map { it.title })
        assertEquals("Evening news", list.getChildAt(0).findViewById<TextView>(R.id.scheduleTitle).text)
        // Evening news airs on Sundays at 18:00 and on Saturdays at 18:00 and 21:00: two weekday rows.
        assertEquals(2, list.getChildAt(0).findViewById<android.widget.LinearLayout>(R.id.schedule_event_row).childCount)
    }
}
