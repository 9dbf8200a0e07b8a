/*
 * A bound and started Android service that plays a post's audio playlist through a shared
 * ExoPlayer. It shows a media notification for playback and exposes a media session for system
 * controls. A start intent carries a post id and a start position. The post is loaded from the
 * repository, and its songs become one concatenated media source. The notification manager and
 * media session are then rebuilt around the same player, replacing those of the previous start.
 * clearSession tears these down before each rebuild and in onDestroy, and the notification
 * listener moves the service into and out of the foreground.
 */
package org.elnetec.android.utils

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.Html

import androidx.navigation.NavDeepLinkBuilder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.elnetec.android.R
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.elnetec.Song
import org.elnetec.android.repos.repositories.ElnetecRepository
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.room.CategoryDao
import org.elnetec.android.room.PostDao
import org.elnetec.android.utils.extensions.removeCdnUrl

class AudioPlayerService : Service() {
    /**
     * Handed to every client in onBind, so bound components in the same process get this service
     * instance directly.
     */
    private val binder = LocalBinder()
    /**
     * Set only on a start with a nonzero post id, so code that reads these fields must run after
     * such a start.
     */
    private lateinit var repository: ElnetecRepository
    private lateinit var categoryDao: CategoryDao
    private lateinit var postDao: PostDao

    /**
     * Taken from AppHelper rather than created here, so other holders of the same instance see the
     * playlists and seeks made by this service.
     */
    private var player: ExoPlayer? = null
    var playerNotificationManager: PlayerNotificationManager? = null

    /**
     * Read when the notification's content intent is built, so the tap target follows the latest
     * started post.
     */
    var postId = 0
    private var requestedPos = 0
    /**
     * Compared by equality in the click listener to decide whether the whole session must be
     * rebuilt or a seek is enough.
     */
    var currentList: List<Song>? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * Kept so onDestroy can cancel a post load still in flight.
     */
    private var loadJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flag: Int, startId: Int): Int {
        postId = intent?.getIntExtra(Constants.POST_ID, 0) ?: 0
        // Returns before the lateinit fields are set, so a start without a post id loads nothing
        // and leaves any current playback untouched.
        if(postId==0) return START_STICKY
        postDao = AppDatabase.getDatabase(application).postDao()
        categoryDao = AppDatabase.getDatabase(application).categoryDao()
        repository = ElnetecRepository(categoryDao, postDao)
        requestedPos = intent?.getIntExtra(Constants.POSITION, 0) ?: 0

        player = AppHelper.getInstance(applicationContext)?.player

        val playlistClickListener: PlaylistClickListener =
            object : PlaylistClickListener {
                override fun playlistItemClicked(post: Post, list: List<Song>?, playlistItem: Song, position: Int?) {
                    if (currentList != list) {
                        clearSession()
                        setPlayList(list)
                        setNotificationManager(post, list)
                        setMediaSession(list)
                        currentList = list
                    }
                    player?.seekTo(position ?: 0, C.TIME_UNSET)
                }
            }

        // The post is read off the main thread, and the player, notification and session are set
        // up back on Main, replacing those of an earlier start; onDestroy cancels a pending load.
        loadJob = GlobalScope.launch {
            // Song files have the CDN part stripped by removeCdnUrl before they become media URIs.
            val current = repository.getSinglePost(postId)
            val list = current.playlist
            val songList = mutableListOf<Song>()
            list?.toMutableList()?.forEach {
                songList.add(Song(it.title, it.file?.removeCdnUrl()))
            }

            withContext(Dispatchers.Main) {
                clearSession()
                currentList = songList
                setPlayList(songList)
                // The requested item is sought once the new playlist is prepared.
                player?.seekTo(requestedPos, C.TIME_UNSET)
                setNotificationManager(current, songList)
                setMediaSession(songList)
            }
        }
        return super.onStartCommand(intent, flag, startId)
    }

    /**
     * Songs are added in list order, so player window index N always refers to playlist[N]. The
     * notification title and the queue navigator both rely on that index match.
     */
    fun setPlayList(playlist: List<Song>?) {
        // Built before the empty check, so even an empty playlist creates a factory and then
        // returns without touching the player.
        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, resources.getString(R.string.app_name))
        )

        val concatenatingMediaSource = ConcatenatingMediaSource()

        // Nothing to prepare for a missing or empty playlist
        if (playlist.isNullOrEmpty()) return

        playlist.forEach {
            val uri = Uri.parse(it.file)
            val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            concatenatingMediaSource.addMediaSource(mediaSource)
        }
        // Preparing with a new concatenated source replaces whatever the shared player held.
        // Setting playWhenReady then starts playback as soon as it buffers.
        player?.prepare(concatenatingMediaSource)
        player?.playWhenReady = true
    }

    fun setNotificationManager(post: Post, list: List<Song>?) {
        val mediaDescriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): String {
                // Indexes the list with the player's current item. It returns an empty title only
                // when the list itself is null.
                return list?.get(player.currentMediaItemIndex)?.title ?: ""
            }

            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                val args = Bundle()
                args.putInt(Constants.POST_ID, postId)

                // Tapping the notification opens the audio player screen through the navigation
                // graph, passing the post id as an argument.
                return NavDeepLinkBuilder(applicationContext)
                    .setGraph(R.navigation.mobile_navigation)
                    .setDestination(R.id.nav_audio_player)
                    .setArguments(args)
                    .createPendingIntent()
            }

            override fun getCurrentContentText(player: Player): CharSequence? {
                val body: String = (post.title?.rendered ?: "")
                // The rendered title may contain HTML markup or entities, so it is converted and
                // flattened to plain text.
                return Html.fromHtml(body).toString()
            }

            override fun getCurrentLargeIcon(
                player: Player,
                callback: PlayerNotificationManager.BitmapCallback
            ): Bitmap? {
                val thumb = post.thumbnail?.removeCdnUrl()

                // The thumbnail load blocks on get(). A failed load lets Glide report the error,
                // which is caught below, so the notification just shows no large icon.
                return try {
                    Glide.with(applicationContext)
                        .asBitmap()
                        .load(thumb)
                        .placeholder(R.drawable.harp)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {

                                return false
                            }

                            override fun onResourceReady(resource: Bitmap?, model: Any?,  target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                // A loaded bitmap is handed to the notification and also tints it
                                // with the image's averaged color, which pairs with setColorized
                                // below.
                                if (resource != null) {
                                    callback.onBitmap(resource)
                                    playerNotificationManager?.setColor(getDominantColor(resource))
                                }
                                return true
                            }
                        })
                        .submit()
                        .get()
                } catch (th: Throwable) {
                    null
                }
            }
        }

        val notificationListener = object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                super.onNotificationPosted(notificationId, notification, ongoing)
                // An ongoing notification promotes the service to the foreground, with the media
                // playback type on Android Q and later. A non-ongoing one drops the foreground
                // state and removes the notification.
                if (ongoing) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                    } else {
                        startForeground(notificationId, notification)
                    }
                } else {
                    stopForeground(true)
                }
            }

            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                super.onNotificationCancelled(notificationId, dismissedByUser)
                // Dismissing the notification ends the service; a cancel by the service itself,
                // such as clearSession, does not.
                if (dismissedByUser) {
                    stopSelf()
                    stopForeground(true)
                }
            }
        }

        // The notification id and channel id come from Constants. Each call builds a fresh
        // manager, and the old one must already be detached by clearSession.
        val pnm = PlayerNotificationManager
            .Builder(this, Constants.AUDIO_NOTIFICATION_ID, Constants.AUDIO_CHANNEL_ID, mediaDescriptionAdapter)
            .setChannelNameResourceId(R.string.archive)
            .setChannelDescriptionResourceId(R.string.archive_desc)
            .setNotificationListener(notificationListener)
            .build()

        playerNotificationManager = pnm

        player?.let { pnm.setPlayer(it) }

        // Counts the post's raw playlist rather than the passed song list. With zero or one entry,
        // the skip buttons are hidden.
        if ((post.playlist?.size ?: 0) < 2) {
            pnm.setUseNextAction(false)
            pnm.setUsePreviousAction(false)
        }
        pnm.setColorized(true)
    }

    /**
     * Must run after setNotificationManager, because the new session token is handed to the
     * manager stored there.
     */
    fun setMediaSession(list: List<Song>?) {
        val mediaSession = MediaSessionCompat(this.applicationContext, Constants.MEDIA_SESSION_TAG)
        this.mediaSession = mediaSession
        mediaSession.isActive = true
        playerNotificationManager?.setMediaSessionToken(mediaSession.sessionToken)

        // Builds the system queue entries per player window. Each entry has the song title as both
        // title and description, and a fixed app drawable as the icon.
        val queueNavigator = object : TimelineQueueNavigator(mediaSession) {
            override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                val args = Bundle()
                // A null list yields a description with no title instead of failing.
                val item = list?.get(windowIndex)
                val icon = (resources.getDrawable(R.drawable.elnetec_544x180) as BitmapDrawable).bitmap

                return MediaDescriptionCompat.Builder()
                    .setIconBitmap(icon)
                    .setTitle(item?.title)
                    .setDescription(item?.title)
                    .setExtras(args)
                    .build()
            }
        }

        val connector = MediaSessionConnector(mediaSession)
        mediaSessionConnector = connector
        connector.setQueueNavigator(queueNavigator)
        // Connecting the player lets media buttons and system controls drive the same shared
        // player that the notification uses.
        connector.setPlayer(player)
    }

    /**
     * Every step is null-safe, so this can run on a first start before any session exists.
     * Detaching the notification manager from the player removes its notification without counting
     * as a user dismissal.
     */
    private fun clearSession() {
        mediaSession?.release()
        mediaSession?.isActive = false
        mediaSessionConnector?.setPlayer(null)
        mediaSessionConnector = null
        mediaSession = null
        playerNotificationManager?.setPlayer(null)
        playerNotificationManager = null
    }

    override fun onDestroy() {
        // Cancelling first keeps a post load that finishes late from rebuilding a session on a
        // destroyed service.
        loadJob?.cancel()
        clearSession()
        // The player is shared, so it is stopped rather than released here.
        player?.playWhenReady = false
        player?.stop()
        (currentList as? MutableList<Song>)?.clear()
        currentList = null
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

    /**
     * Scaling to a single pixel with filtering blends the whole image into one color. For example,
     * an image that is half pure red and half pure blue yields roughly purple. The temporary
     * bitmap is recycled, while the caller's bitmap is left intact.
     */
    fun getDominantColor(bitmap: Bitmap): Int {
        val swatch = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
        val color = swatch.getPixel(0, 0)
        swatch.recycle()
        return color
    }
}
