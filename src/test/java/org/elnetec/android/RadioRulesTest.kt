/*
 * Checks the radio's timing and list rules with fixed clocks or held timers. It covers when the
 * next now-playing refresh is due, how elapsed time is read against the server's date, and that
 * each refresh schedules the next. It also checks that polling swaps notification managers without
 * stopping the service, how old a song row reads, schedule times, and the failure dialog. Timers
 * the code under test creates are swapped for TestSupport.HeldTimer, so scheduled work runs only
 * when the test runs it. Songs come from one helper that varies only id, start timestamp and
 * length.
 */
package org.elnetec.android

import android.app.AlertDialog
import java.util.Calendar
import java.util.Date
import org.elnetec.android.adapters.RecentSongsRadioAdapter
import org.elnetec.android.adapters.RequestSongsListAdapter
import org.elnetec.android.models.radio.Song
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.ui.fragments.home.HomeViewModel
import org.elnetec.android.ui.fragments.radio.RadioViewModel
import org.elnetec.android.utils.RadioPlayerService
import org.elnetec.android.ui.fragments.schedule.ScheduleViewModel
import org.elnetec.android.utils.extensions.getNextUpdateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RadioRulesTest {
    /**
     * A getter so each test reads its own freshly made application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.setUp()

    /**
     * Builds a Song in which only the id, timestamp and length vary and every other argument stays
     * fixed, so the tests differ only in those three values.
     */
    private fun song(id: Int?, timestamp: Long?, length: Long?) = Song(id, null, null, null, null, null, timestamp,
        null, "Artist", null, "Title", null, null, null, null, null, null, null, null, null, null, null, null, length,
        null, null, null, null, null, true, null, null, null, null, null, "cover.png", null, null, null, null, null,
        null, null, 1)

    @Test
    fun theNextUpdateComesWhenTheCurrentSongEnds() {
        val now = Calendar.getInstance().apply { timeInMillis = 1_000_000 }
        // The song started at 940 000 and lasts 180 000, so it ends at 1 120 000. Subtracting now,
        // 1 000 000, gives 120 000 ms until the next update.
        assertEquals(120_000L, SongResponse(1, null, null, listOf(song(1, 940_000, 180_000)), null).getNextUpdateTime(now))
        // Without a start time no end can be worked out, so no update time is given.
        assertNull(SongResponse(1, null, null, listOf(song(1, null, 180_000)), null).getNextUpdateTime(now))
        // With no songs there is nothing to time.
        assertNull(SongResponse(0, null, null, emptyList(), null).getNextUpdateTime(now))
    }

    @Test
    fun nowPlayingShowsTheElapsedTimeFromTheServerClockAndTheLength() {
        val model = RadioViewModel(app)
        // An answer without songs changes nothing.
        model.updateList(SongResponse(0, null, null, emptyList(), null))
        // Elapsed time is the server date 1 005 000 minus the start 940 000, which is 65 000 ms
        // and shows as 1:05. The check asks only for 1:0 because the clock moves while the looper
        // idles.
        model.updateList(SongResponse(1, null, null, listOf(song(1, 940_000, 125_000)), Date(1_005_000)))
        TestSupport.idleUntil { model.currentTime.value?.startsWith("1:0") == true }
        // A length of 125 000 ms is 2 minutes 5 seconds.
        assertEquals("2:05", model.durationTime.value)
        assertEquals("Title", model.currentTitle.value)
    }

    @Test
    fun theNowPlayingRefreshIsScheduledAgainAfterEachRefresh() {
        val radio = RadioViewModel(app)
        val home = HomeViewModel(app)
        // Both timers are held before the first fetch, so the first answers schedule into them.
        val radioTimer = TestSupport.holdTimer(radio, "fastCastTimer")
        val homeTimer = TestSupport.holdTimer(home, "timer")
        radio.getRecentSongs()
        home.getRecentRadioSongs()
        // Each first answer schedules exactly one task.
        TestSupport.idleUntil { radioTimer.tasks.size == 1 && homeTimer.tasks.size == 1 }
        // Running a task performs a refresh, and its answer schedules the next task, so each list
        // grows to two.
        radioTimer.tasks[0].run()
        homeTimer.tasks[0].run()
        TestSupport.idleUntil { radioTimer.tasks.size == 2 && homeTimer.tasks.size == 2 }
    }

    @Test
    fun eachPollDetachesTheLastNotificationManagerAndKeepsTheServiceRunning() {
        // Created as the system does, with its timer held before the first answer can arrive.
        val controller = Robolectric.buildService(RadioPlayerService::class.java)
        // onCreate is called on the instance directly, so the timer can be swapped before idling
        // the looper lets the first answer arrive.
        val service = controller.get().apply { onCreate() }
        val timer = TestSupport.holdTimer(service, "timer")
        TestSupport.idleUntil { timer.tasks.size == 1 && shadowOf(service).lastForegroundNotification != null }
        val first = service.playerNotificationManager
        // Running the poll brings another answer, which builds a new notification manager.
        timer.tasks[0].run()
        TestSupport.idleUntil { timer.tasks.size == 2 }
        // The earlier manager no longer has a player, while the current one does.
        assertNull(TestSupport.attachedPlayer(first))
        assertNotNull(TestSupport.attachedPlayer(service.playerNotificationManager))
        // Swapping managers must not make the service stop itself.
        assertFalse(shadowOf(service).isStoppedBySelf)
        controller.destroy()
    }

    @Test
    fun aSongRowShowsItsAgeAtTheTimeItIsBound() {
        // A bare activity only supplies a context for the parent view of the row.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val adapter = RecentSongsRadioAdapter(null)
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(activity), 0)
        // The song ended under a minute before the row was made, and over a minute before it is bound.
        adapter.list = listOf(song(1, System.currentTimeMillis() - 59_950 - 180_000, 180_000))
        // The song ended 59 950 ms before the list was set, and the 200 ms sleep brings that to
        // about 60 150 ms at binding. The row therefore reads 1 minute only if its age is computed
        // when it is bound.
        Thread.sleep(200)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("1 minute ago", holder.binding.radioItemTimeStamp.text.toString())
    }

    @Test
    fun scheduleTimesFallOnTheirWeekdayHourAndMinute() {
        val model = ScheduleViewModel(app)
        model.getJingleSchedule()
        TestSupport.idleUntil { model.blockEventList.value != null }
        val morning = model.blockEventList.value!!.first { it.title == "Morning prayer" }
        // Each scheduled Date is turned into weekday, hour and minute in the default time zone.
        val times = morning.scheduleList.map {
            Calendar.getInstance().apply { time = it }.let { c ->
                Triple(c.get(Calendar.DAY_OF_WEEK), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))
            }
        }
        // Calendar numbers weekdays from Sunday as 1, so 2, 3 and 4 are Monday, Tuesday and
        // Wednesday. That means 7:30 on each of them, plus 9:30 on Monday.
        assertEquals(setOf(Triple(2, 7, 30), Triple(2, 9, 30), Triple(3, 7, 30), Triple(4, 7, 30)), times.toSet())
    }

    @Test
    fun aFailedRequestShowsTheFailureDialog() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = androidx.recyclerview.widget.RecyclerView(activity).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            // A single song with id 999, whose request this test expects to fail.
            adapter = RequestSongsListAdapter(listOf(song(999, null, 180_000)))
            // Given a fixed 400 by 800 size so it has room to lay out its row.
            layout(0, 0, 400, 800)
            measure(400, 800)
        }
        activity.setContentView(list)
        TestSupport.idleUntil { list.childCount > 0 }
        // Tapping the row opens a confirm dialog, and its positive button sends the request.
        list.getChildAt(0).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The failure answer arrives later, so the test waits for the newest dialog to carry the
        // failure title.
        TestSupport.idleUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == app.getString(R.string.failure) }
    }
}
