/*
 * Process-wide singleton that owns one ExoPlayer and starts or stops the radio and audio player
 * services. The first getInstance(context) call builds the instance, sets the Firebase Remote
 * Config fetch interval and defaults, and creates the player with a custom buffer policy. Later
 * calls and the no-argument overload return that same instance, and the no-argument one returns
 * null until the first has run. The service methods check the running-service list first, so
 * repeated start or stop calls don't act twice. currentAudioPostId records which post the audio
 * service was started for.
 */
package org.elnetec.android.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.elnetec.android.R
import org.elnetec.android.models.elnetec.Post
import retrofit2.Retrofit

class AppHelper private constructor(val applicationContext: Context) {

    companion object {
        /**
         * Volatile so a thread checking outside the lock sees a write made inside it.
         */
        @Volatile private var appHelper: AppHelper? = null

        fun getInstance(context: Context): AppHelper? {
            if (appHelper == null) {
                synchronized(AppHelper::class.java) {
                    // A thread that waited here while another made the instance takes that one.
                    if (appHelper != null) return appHelper
                    // Stored before the rest of the setup, which then sets the player on it while
                    // still holding the lock.
                    appHelper = AppHelper(context)

                    Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                        // Cached Remote Config values are refetched at most once per hour.
                        minimumFetchIntervalInSeconds = 3600
                    })

                    Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

                    // In order, the arguments are the minimum and maximum buffer (32768 and 65536
                    // ms) and the amount buffered before playback starts or resumes after a
                    // rebuffer (1024 ms each).
                    val loadControl: LoadControl = DefaultLoadControl.Builder()
                        .setBufferDurationsMs(32768, 65536, 1024, 1024)
                        .build()

                    appHelper?.let {
                        it.player = ExoPlayer.Builder(context)
                            .setLoadControl(loadControl)
                            .build()
                    }

                    val eventListener = object : Player.Listener {
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                    }

                    appHelper?.player?.addListener(eventListener)
                }
            }
            return appHelper
        }

        fun getInstance(): AppHelper? {
            return appHelper
        }
    }

    private var audioIntent: Intent = Intent(applicationContext, AudioPlayerService::class.java)
    private var radioIntent: Intent = Intent(applicationContext, RadioPlayerService::class.java)

    /**
     * Set inside getInstance when the instance is made; reading it before then throws.
     */
    lateinit var player: ExoPlayer

    var currentAudioPostId: Int = 0

    var retrofit: Retrofit? = null

    fun startRadioPlayerService() {
        if (!isRadioPlayerServiceRunning()) {
            applicationContext.startService(radioIntent)
        }
    }

    fun stopRadioPlayerService() {
        if (isRadioPlayerServiceRunning()) {
            applicationContext.stopService(radioIntent)
        }
    }

    private fun isRadioPlayerServiceRunning(): Boolean {
        val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Int.MAX_VALUE asks for every entry; from API 26 the list holds only this app's own
        // services, which covers both services checked here.
        for (runningService in manager.getRunningServices(Int.MAX_VALUE)) {
            if (RadioPlayerService::class.java.name == runningService.service.className) {
                return true
            }
        }
        return false
    }

    fun isAudioPlayerServiceRunning(): Boolean {
        val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (runningService in manager.getRunningServices(Int.MAX_VALUE)) {
            if (AudioPlayerService::class.java.name == runningService.service.className) {
                return true
            }
        }
        return false
    }

    fun startAudioService(post: Post, index: Int) {
        // If the service is already running, neither the extras nor currentAudioPostId change, so
        // a different post doesn't reach it.
        if (!isAudioPlayerServiceRunning()) {
            // A null id becomes 0, the same value stopAudioService leaves behind.
            val postId: Int = post.id ?: 0
            audioIntent.putExtra(Constants.POSITION, index)
            audioIntent.putExtra(Constants.POST_ID, postId)

            currentAudioPostId = postId
            applicationContext.startService(audioIntent)
        }
    }

    fun stopAudioService() {
        if (isAudioPlayerServiceRunning()) {
            currentAudioPostId = 0
            applicationContext.stopService(audioIntent)
        }
    }

    fun isPlaying(): Boolean {
        // Buffering or a paused player both give false; only a ready player set to play counts.
        return (player.playbackState == ExoPlayer.STATE_READY && player.playWhenReady)
    }
}
