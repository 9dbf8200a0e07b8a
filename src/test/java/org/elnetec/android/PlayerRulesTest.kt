/*
 * Checks the media players' rules under Robolectric: the time-stamp format, which playlist buttons
 * are enabled at each position, how the audio service starts at a requested song and replaces its
 * notification, and how fullscreen flips a landscape player. Each test starts from
 * TestSupport.setUp and seedPosts, so the posts are stored before any screen asks for them.
 * Robolectric does not run a started service by itself, so the tests take the intent a screen
 * started and build the service from it. They destroy it at the end.
 */
package org.elnetec.android

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton
import org.elnetec.android.ui.activities.audioplayer.AudioPlayerActivity
import org.elnetec.android.ui.activities.exoplayervideo.ExoPlayerVideoViewModel
import org.elnetec.android.ui.activities.vimeo.VimeoActivity
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {
    /**
     * A getter rather than a stored value, so each test reads the application Robolectric made for
     * that test and not one kept from an earlier test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.setUp()
        TestSupport.seedPosts()
    }

    /**
     * Exists only to reach makeTimeStamp from the test, and is built with the test application
     * just as the view model itself is.
     */
    class TimeStamp(application: Application) : ExoPlayerVideoViewModel(application) {
        fun of(millis: Long) = makeTimeStamp(millis)
    }

    @Test
    fun timeStampsShowHoursOnlyWhenThereAreAny() {
        val stamp = TimeStamp(app)
        // Seconds are truncated, not rounded: 999 ms is still 0 seconds, so the stamp is 0:00.
        assertEquals("0:00", stamp.of(999))
        // 65 000 ms is 65 s, which is 1 minute 5 seconds, shown as 1:05 with no hour field.
        assertEquals("1:05", stamp.of(65_000))
        // 3 725 999 ms is 3725 s once the 999 ms are dropped, which is 1 h 2 min 5 s, so the hour
        // field appears and the minutes take two digits.
        assertEquals("1:02:05", stamp.of(3_725_999))
    }

    @Test
    fun previousAndNextFollowThePlaylistPositionAndPlayTogglesTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(AudioPlayerActivity::class.java,
            Intent(app, AudioPlayerActivity::class.java).putExtra("POST_ID", 101)).setup().get()
        val previous = activity.findViewById<ImageButton>(R.id.previous_song)
        val next = activity.findViewById<ImageButton>(R.id.nextSong)
        // Play is pressed only after the jump button shows, which this test takes as the point
        // where the screen is ready.
        TestSupport.idleUntil { activity.findViewById<View>(R.id.jump_button).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.playPauseButton).performClick()
        val started = shadowOf(app).nextStartedService
        // The captured intent carries what the activity put into it, so the service built from it
        // plays the same post.
        val controller = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1)
        val player = AppHelper.getInstance()!!.player
        // The seeks below need all three items and loaded tracks before the button states mean
        // anything.
        TestSupport.idleUntil { player.mediaItemCount == 3 && player.currentTracks.groups.isNotEmpty() }
        // Paused, so that only the seeks below move through the playlist.
        player.playWhenReady = false
        // Each triple is the index, whether previous should be enabled and whether next should be.
        // The last song disables next, the first disables previous, and the middle one enables
        // both.
        for ((index, previousEnabled, nextEnabled) in listOf(Triple(2, true, false), Triple(1, true, true), Triple(0, false, true))) {
            player.seekTo(index, 0)
            // The button states change after the seek has been handled, so the check waits for
            // them instead of asserting at once.
            TestSupport.idleUntil {
                player.currentMediaItemIndex == index && previous.isEnabled == previousEnabled && next.isEnabled == nextEnabled
            }
        }

        // While the service plays this post, play on another post stops it first.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, AudioPlayerService::class.java) }
        // Robolectric's ActivityManager lists no running services unless told to, and listing this
        // one makes the second screen see the audio service as already running.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))
        val other = Robolectric.buildActivity(AudioPlayerActivity::class.java,
            Intent(app, AudioPlayerActivity::class.java).putExtra("POST_ID", 107)).setup().get()
        TestSupport.idleUntil { other.findViewById<View>(R.id.jump_button).visibility == View.VISIBLE }
        other.findViewById<View>(R.id.playPauseButton).performClick()
        // The shadow application records stop requests, and the next one read back must be for the
        // audio service.
        assertEquals(AudioPlayerService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        controller.destroy()
    }

    @Test
    fun theServiceStartsAtTheRequestedSongAndASecondStartReplacesItsNotification() {
        // POSITION 2 asks for the third song of post 101's playlist, counting from zero.
        val intent = Intent(app, AudioPlayerService::class.java).putExtra("POST_ID", 101).putExtra("POSITION", 2)
        val controller = Robolectric.buildService(AudioPlayerService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        val player = AppHelper.getInstance(app)!!.player
        // Both the three items and the foreground notification are awaited before the index is
        // read, so the position has been applied by then.
        TestSupport.idleUntil { player.mediaItemCount == 3 && shadowOf(service).lastForegroundNotification != null }
        assertEquals(2, player.currentMediaItemIndex)

        val first = service.playerNotificationManager
        // A second start command to the same running service, as a repeated startService would
        // deliver.
        controller.startCommand(0, 2)
        // Compared by identity: the manager must be a new object, not the old one reconfigured.
        TestSupport.idleUntil { service.playerNotificationManager !== first && service.playerNotificationManager != null }
        // The old manager's player field is null, which means it was detached before being
        // replaced.
        assertNull(TestSupport.attachedPlayer(first))
        // Replacing the notification must not make the service stop itself.
        assertFalse(shadowOf(service).isStoppedBySelf)
        controller.destroy()
    }

    @Test
    @Config(qualifiers = "land")
    fun fullscreenTurnsALandscapePlayerToPortrait() {
        val activity = Robolectric.buildActivity(VimeoActivity::class.java,
            Intent(app, VimeoActivity::class.java).putExtra("POST_ID", 104).putExtra("VIDEO_URL", "76979871")).setup().get()
        // The land qualifier starts the activity in landscape, so pressing fullscreen there must
        // request portrait, the opposite of the portrait case in PostScreensTest.
        activity.findViewById<ImageButton>(R.id.exo_fullscreen_button).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }
}
