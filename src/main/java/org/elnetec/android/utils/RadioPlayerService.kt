/*
 * Plays a live radio stream through the shared ExoPlayer taken from AppHelper and keeps a media
 * notification in step with the song on air. onCreate prepares the stream and starts the first
 * poll; makeDataRequest fetches recent songs, and every answer schedules exactly one next poll on
 * the Timer, at the computed update time or after 30 s. A poll that returns a song logs an
 * analytics event and, when the song has an author and an image, rebuilds the
 * PlayerNotificationManager and posts the response on EventBus, while an ICY metadata change drops
 * the manager. The manager's listener moves the service in and out of the foreground.
 */
package org.elnetec.android.utils

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.navigation.NavDeepLinkBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.OkHttpClient
import org.elnetec.android.R
import org.elnetec.android.models.radio.Song
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.repos.callbacks.radio.SongRadioServiceCallback
import org.elnetec.android.repos.repositories.RadioRepository
import org.elnetec.android.utils.extensions.getNextUpdateTime
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import saschpe.exoplayer2.ext.icy.IcyHttpDataSourceFactory
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class RadioPlayerService : Service() {

    /**
     * When this is null, onCreate neither prepares a stream nor starts polling, since both run
     * inside player?.also.
     */
    private var player: ExoPlayer? = null
    /**
     * Shared by every poll: each one schedules a single one-shot task here, and onDestroy cancels
     * it.
     */
    private lateinit var timer: Timer
    /**
     * Set to the New York zone; each response's serverTime is copied into it before the next
     * update time is computed.
     */
    private lateinit var calendar: Calendar
    /**
     * Poll interval fallback in milliseconds (30 s), used after a failed request or an answer
     * without songs, or when the computed next update time is not positive.
     */
    private var THIRTY_SECONDS: Long = 30000
    /**
     * Sent with each logged song and then incremented, so the first event carries 1, the second 2,
     * and so on.
     */
    private var songCount = 1

    private val binder = LocalBinder()

    /**
     * Lets a client bound in the same process reach this service object directly.
     */
    inner class LocalBinder: Binder() {
        val service: RadioPlayerService
            get() = this@RadioPlayerService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return this.binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        val helper = AppHelper.getInstance(applicationContext)
        calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("America/New_York")
        timer = Timer()
        player = helper?.player
        val mediaItemUri = Uri.parse(resources.getString(R.string.radio_stream_url))
        player?.also {
            val userAgent = Util.getUserAgent(this, resources.getString(R.string.app_name))
            // The first poll starts before the media source is even built, so the notification can
            // be set up while the stream buffers.
            makeDataRequest()
            val client = OkHttpClient.Builder().build()
            // The ICY factory reports stream metadata changes; each one drops the current
            // notification manager, and the next successful poll builds a fresh one.
            val icyFactory = IcyHttpDataSourceFactory.Builder(client)
                .setUserAgent(userAgent)
                .setIcyMetadataChangeListener {
                    clearSession()
                }.build()
            // The default factory handles non-HTTP URIs itself and hands HTTP reads to the ICY
            // factory.
            val dataSourceFactory = DefaultDataSourceFactory(applicationContext, null, icyFactory)

            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(mediaItemUri))

            // Resets the position but keeps player state, and playWhenReady starts output as soon
            // as enough is buffered.
            it.prepare(mediaSource, true, false)
            it.playWhenReady = true
        }
    }

    /**
     * Null between a clearSession and the next successful poll; the Glide listener reads it to
     * tint whichever manager is current when the image arrives.
     */
    internal var playerNotificationManager: PlayerNotificationManager? = null
    /**
     * Called on each successful poll, so a new manager replaces the previous one, which is
     * detached from the player first; the adapter captures this song's title, text and image.
     */
    private fun setNotificationManager(title: String?, description: String?, imageUrl: String?) {
        clearSession()
        val mediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter =
            object : PlayerNotificationManager.MediaDescriptionAdapter {
                // A missing title is shown as an empty string.
                override fun getCurrentContentTitle(player: Player) : String = title ?: ""

                // Tapping the notification deep-links to the nav_radio destination of the
                // mobile_navigation graph.
                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    return NavDeepLinkBuilder(applicationContext)
                        .setGraph(R.navigation.mobile_navigation)
                        .setDestination(R.id.nav_radio)
                        .createPendingIntent()
                }

                override fun getCurrentContentText(player: Player): CharSequence? {
                    return description
                }

                // submit().get() blocks the calling thread until Glide finishes; on success the
                // listener hands the bitmap to the callback and tints the notification, while any
                // thrown error, including a failed load, leaves the returned bitmap null.
                override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
                    // imageUrl is never null here, because makeDataRequest only calls
                    // setNotificationManager from inside url?.also.
                    val uri: Uri = Uri.parse(imageUrl)
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = Glide.with(applicationContext)
                            .asBitmap()
                            .load(uri)
                            .placeholder(R.drawable.harp)
                            .listener(object : RequestListener<Bitmap?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap?>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide finish the load as a failure, so
                                    // get() throws and the catch below leaves bitmap null.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap?>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    if (resource != null) {
                                        callback.onBitmap(resource)
                                        // The average colour of the cover becomes the notification
                                        // colour, which setColorized below applies to the
                                        // background.
                                        playerNotificationManager?.setColor(getDominantColor(resource))
                                    }
                                    return true
                                }
                            })
                            .submit().get()
                    } catch (e: Throwable) {
                    }

                    return bitmap
                }
            }

            val notificationListener: PlayerNotificationManager.NotificationListener = object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    super.onNotificationPosted(notificationId, notification, ongoing)
                    // An ongoing notification puts the service in the foreground, with the
                    // media-playback type on Android Q and later where that overload exists;
                    // otherwise the service leaves the foreground and the notification is removed.
                    if (ongoing) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                        else {
                            startForeground(notificationId, notification)
                        }
                    }
                    else
                        stopForeground(STOP_FOREGROUND_REMOVE)
                }

                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    super.onNotificationCancelled(notificationId, dismissedByUser)
                    // Dismissing the notification ends the service as well; a cancel by the
                    // service itself, such as clearSession, does not.
                    if (dismissedByUser) {
                        this@RadioPlayerService.stopSelf()
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    }
                }
            }

            // The Builder also creates the notification channel, named and described from the
            // radio string resources.
            playerNotificationManager =
                PlayerNotificationManager.Builder(this, Constants.RADIO_CHANNEL_ID, Constants.RADIO_NOTIFICATION_ID, mediaDescriptionAdapter)
                    .setChannelNameResourceId(R.string.radio)
                    .setChannelDescriptionResourceId(R.string.radio_desc)
                    .setNotificationListener(notificationListener)
                    .build()
            playerNotificationManager?.also { mNotificationManager ->
                player?.also { mNotificationManager.setPlayer(it) }
                // Next, previous, fast-forward and rewind buttons are turned off, leaving no seek
                // or skip controls on the live stream.
                mNotificationManager.setUseNextAction(false)
                mNotificationManager.setUsePreviousAction(false)
                mNotificationManager.setUseFastForwardAction(false)
                mNotificationManager.setUseRewindAction(false)
                player?.also { mNotificationManager.setPlayer(it) }
                mNotificationManager.setColorized(true)
            }

    }

    /**
     * Detaching the player makes the manager cancel its notification, which arrives in
     * onNotificationCancelled with dismissedByUser false, so the service keeps running; the
     * manager itself is then dropped.
     */
    private fun clearSession() {
        playerNotificationManager?.setPlayer(null)
        playerNotificationManager = null
    }

    override fun onDestroy() {
        // The timer is cancelled first so no queued poll rebuilds a manager; a reply still in
        // flight that tries to schedule afterwards makes Timer.schedule throw
        // IllegalStateException, which startNotificationUpdates catches.
        timer.cancel()
        clearSession()
        // The player comes from AppHelper, so it is stopped here but not released.
        player?.playWhenReady = false
        player?.stop()
        super.onDestroy()
    }

    /**
     * A null delay schedules nothing, which ends polling; a delay of zero or less falls back to 30
     * s, so -500 becomes 30000 ms while 12000 stays 12 s.
     */
    private fun startNotificationUpdates(delay: Long?) {
        try {
            delay?.let {
                val delayMs = it.takeIf { it > 0 } ?: THIRTY_SECONDS
                // One-shot rather than repeating: the next poll is scheduled only when this
                // request's answer or failure arrives.
                timer.schedule(object: TimerTask() {
                    override fun run() {
                        makeDataRequest()
                    }

                }, delayMs)
            }
        } catch (e: Exception) {
            // Scheduling on a cancelled timer lands here and is recorded in Crashlytics instead of
            // crashing.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs a VIEW_ITEM event with the song title, author and the running count as a string.
     */
    private fun logEvent(song: Song) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, song.title)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, song.author)
            putString(FirebaseAnalytics.Param.QUANTITY, this@RadioPlayerService.songCount.toString())
        }
        songCount+=1
        FirebaseAnalytics.getInstance(applicationContext)
            .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
    }

    /**
     * Every reply path schedules exactly one next poll: the update time for a song, 30 s for an
     * empty or failed reply.
     */
    private fun makeDataRequest() {
        val baseUrl = resources.getString(R.string.fastcast_base_url)
        RadioRepository.getRecentSongs(baseUrl, object : SongRadioServiceCallback {
            override fun onSuccessfulResponse(response: SongResponse?) {
                if (response != null) {
                    // Only the first song in the results is used.
                    val song = response.results?.firstOrNull()
                    song?.also {
                        calendar.time = response.serverTime
                        // The next poll is scheduled before the notification work, so a song
                        // lacking an author or image still keeps polling going.
                        startNotificationUpdates(response.getNextUpdateTime(calendar))
                        it.author?.also { author ->
                            it.imageUrl?.also { url ->
                                setNotificationManager(it.title, author, url)
                                // The whole response goes out on EventBus, but only when both
                                // author and image are present.
                                EventBus.getDefault().post(response)
                            }
                        }
                        // Every poll that returns a song logs it, whether or not the song changed
                        // since the previous poll.
                        logEvent(it)
                    }
                }
                // An empty body or no songs in it: the next poll comes after 30 s.
                if (response?.results?.firstOrNull() == null) startNotificationUpdates(THIRTY_SECONDS)
            }

            // A failed request is retried after 30 s.
            override fun onFailureResponse(call: Call<SongResponse>, throwable: Throwable) {
                startNotificationUpdates(THIRTY_SECONDS)
            }
        })
    }

    // Scales the bitmap down to a single pixel to get its average colour.
    internal fun getDominantColor(bitmap: Bitmap): Int {
        val newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
        val color = newBitmap.getPixel(0, 0)
        newBitmap.recycle()
        return color
    }
}
