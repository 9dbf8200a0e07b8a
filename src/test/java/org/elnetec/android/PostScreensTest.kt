/*
 * Drives each post screen end to end under Robolectric, using posts stored by
 * TestSupport.seedPosts: article, audio player, Vimeo, other video, YouTube, the about screen and
 * push messages. Each test builds an activity from an intent carrying POST_ID, and for video
 * VIDEO_URL. It then idles the main looper until answers arrive and players load. Finally it
 * asserts on views, player state, started intents or posted notifications. Started activities and
 * services are read back from Robolectric shadows rather than run, except where a test builds the
 * service itself.
 */
package org.elnetec.android

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.youtube.player.YouTubePlayerFragment
import com.google.firebase.messaging.RemoteMessage
import org.elnetec.android.ui.activities.MainActivity
import org.elnetec.android.ui.activities.about.AboutActivity
import org.elnetec.android.ui.activities.articles.ArticleActivity
import org.elnetec.android.ui.activities.audioplayer.AudioPlayerActivity
import org.elnetec.android.ui.activities.video.ElnetecVideoActivity
import org.elnetec.android.ui.activities.vimeo.VimeoActivity
import org.elnetec.android.ui.activities.youtube.YouTubeActivity
import org.elnetec.android.utils.AppFirebaseMessagingService
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.AppSettings
import org.elnetec.android.utils.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PostScreensTest {
    /**
     * A getter so each test reads its own freshly made application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.setUp()
        TestSupport.seedPosts()
    }

    /**
     * VIDEO_URL is added only when one is given, so screens that take the address from the stored
     * post get no such extra.
     */
    private fun postIntent(activity: Class<*>, postId: Int, videoUrl: String? = null) =
        Intent(app, activity).putExtra("POST_ID", postId).apply { videoUrl?.let { putExtra("VIDEO_URL", it) } }

    @Test
    fun articleShowsTitleHeaderAndSanitizedBody() {
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, postIntent(ArticleActivity::class.java, 106)).setup().get()
        // The toolbar title is set only once the post has been read, so waiting on it ensures the
        // body has also been loaded before it is read.
        TestSupport.idleUntil { activity.findViewById<Toolbar>(R.id.toolbar).title == "Weekly letter" }
        // The WebView shadow records the last HTML passed to loadDataWithBaseURL, which is what
        // the screen rendered.
        val body = shadowOf(activity.findViewById<WebView>(R.id.article_content_body)).lastLoadDataWithBaseURL.data
        assertTrue(body.contains("Weekly letter #12 (100% read)"))
        // Script tags are removed from the body before it is shown.
        assertFalse(body.contains("<script"))
        // The share link is the post's own page address.
        assertEquals("https://www.media-portal.example/weekly-letter/", activity.shareURL)
    }

    /**
     * Opens the audio player of a post, with the notification permission granted, and presses
     * play once its first song shows.
     */
    private fun pressPlay(postId: Int, firstSong: String): AudioPlayerActivity {
        // Granted first so that pressing play goes straight on to starting the service instead of
        // stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(AudioPlayerActivity::class.java, postIntent(AudioPlayerActivity::class.java, postId)).setup().get()
        // The first song's title showing means the playlist is in place before play is pressed.
        TestSupport.idleUntil { activity.findViewById<TextView>(R.id.audioCurrentTitle).text == firstSong }
        activity.findViewById<android.view.View>(R.id.playPauseButton).performClick()
        return activity
    }

    @Test
    fun audioPlayerStartsTheServiceWhichPlaysThePlaylist() {
        val activity = pressPlay(101, "Part one")
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, started.component?.className)
        // The post id is already recorded on the shared AppHelper when play is pressed, before any
        // service has run.
        assertEquals(101, AppHelper.getInstance()!!.currentAudioPostId)

        // The service is built from the intent the activity started, since Robolectric only
        // records it.
        val controller = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        val player = AppHelper.getInstance()!!.player
        TestSupport.idleUntil { player.mediaItemCount == 3 }
        // The service begins playing, not merely loading the playlist.
        assertTrue(player.playWhenReady)
        TestSupport.idleUntil { service.playerNotificationManager != null }
        // The three-second track's length reaches the screen.
        TestSupport.idleUntil { activity.findViewById<TextView>(R.id.durationTime).text == "0:03" }

        activity.findViewById<ImageButton>(R.id.favorite_button).performClick()
        // Favorites are looked up by the post id as a string.
        assertTrue(AppSettings.getInstance(app)!!.isPostFavorite("101"))
        activity.findViewById<ImageButton>(R.id.bug_button).performClick()
        // The bug button launches a chooser, so the actual report intent is the one wrapped in
        // EXTRA_INTENT.
        val report = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The report's subject names the screen it came from.
        assertTrue(report.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("SINGLE_AUDIO_PLAYER"))
        // Destroying the service keeps its player work from running into the next test.
        controller.destroy()
    }

    @Test
    fun anInvalidPlaylistShowsTheErrorToast() {
        // Post 108's first song is titled Missing file, and pressing play on it must end in the
        // playlist error rather than playback.
        pressPlay(108, "Missing file")
        assertEquals(app.getString(R.string.error_playing_audio_playlist), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vimeoLoadsTheFirstProgressiveFileAndTogglesFullscreen() {
        val activity = Robolectric.buildActivity(VimeoActivity::class.java, postIntent(VimeoActivity::class.java, 104, "76979871")).setup().get()
        val playerView = activity.findViewById<PlayerView>(R.id.exo_video_view)
        // The player gets its item only after the Vimeo answer arrives, so the test waits for it.
        TestSupport.idleUntil { playerView.player?.currentMediaItem != null }
        // The item's address is the first progressive file from the Vimeo answer, and it carries
        // the id passed as VIDEO_URL.
        assertEquals("http://127.0.0.1:8089/media/video.mp4?video=76979871",
            playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        activity.findViewById<ImageButton>(R.id.exo_play_button).performClick()
        assertTrue(playerView.player!!.playWhenReady)
        // Starting in portrait, fullscreen asks for landscape.
        activity.findViewById<ImageButton>(R.id.exo_fullscreen_button).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // Sharing waits until the post's link has been set on the activity.
        TestSupport.idleUntil { activity.shareURL.isNotEmpty() }
        activity.findViewById<ImageButton>(R.id.exo_share).performClick()
        // Again a chooser, and the wrapped intent's EXTRA_TEXT is the post link.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.media-portal.example/studio-interview/", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun otherVideoPlaysThePostsVideoUrl() {
        // No VIDEO_URL is passed here, so the address played comes from the stored post 105.
        val activity = Robolectric.buildActivity(ElnetecVideoActivity::class.java, postIntent(ElnetecVideoActivity::class.java, 105)).setup().get()
        val playerView = activity.findViewById<PlayerView>(R.id.exo_video_view)
        TestSupport.idleUntil { playerView.player?.currentMediaItem != null }
        assertEquals("http://127.0.0.1:8089/media/elnetec-festival.mp4",
            playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun youTubeShowsThePostAndHandsTheVideoIdToThePlayer() {
        val activity = Robolectric.buildActivity(YouTubeActivity::class.java, postIntent(YouTubeActivity::class.java, 103, "abcDEF12345")).setup().get()
        TestSupport.idleUntil { activity.findViewById<TextView>(R.id.video_title).text.toString() == "Choir concert" }
        // The YouTube player lives in a framework fragment, so it is found through the deprecated
        // framework fragment manager and not the support one.
        @Suppress("DEPRECATION")
        val fragment = activity.fragmentManager.findFragmentById(R.id.youtubeFragmentView) as YouTubePlayerFragment
        // The id passed as VIDEO_URL reaches the player fragment unchanged.
        assertEquals("abcDEF12345", fragment.videoId)
    }

    @Test
    fun aboutShowsTheVersionAndOpensItsLinks() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The screen shows the version name.
        assertEquals("2.3.5", activity.findViewById<TextView>(R.id.version).text)
        activity.findViewById<TextView>(R.id.policy_view).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The policy link opens the privacy URL from resources in a viewing activity.
        assertEquals(app.getString(R.string.privacy_policy_url), opened.dataString)
    }

    @Test
    fun aPushMessagePostsAGroupedNotificationThatOpensMainActivity() {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // The message is built from a Bundle using the gcm.n. keys that RemoteMessage reads
        // notification fields from, and gcm.n.e set to 1 marks it as a notification message.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New sermon")
            putString("gcm.n.body", "Listen now")
        }))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // One message yields two posted notifications, so the test picks the one titled with the
        // message rather than taking the first.
        assertEquals(2, notifications.size)
        val message = notifications.first { shadowOf(it).contentTitle == "New sermon" }
        // The shadow of the pending intent keeps the intent it wraps, so its target class can be
        // checked.
        assertEquals(MainActivity::class.java.name, shadowOf(message.contentIntent).savedIntent.component?.className)
    }
}
