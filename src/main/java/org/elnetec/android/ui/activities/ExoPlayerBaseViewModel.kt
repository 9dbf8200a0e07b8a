/*
 * Publishes playback UI state for an ExoPlayer that subclasses supply. A java.util.Timer ticks
 * every TICK_INTERVAL seconds and posts the formatted position, the duration and the percentage
 * progress to LiveData that views observe. Seek, rewind and fast-forward act on the player
 * directly; rewind and fast-forward first ask the subclass to start playback if it is not playing.
 * When the current post matches the helper's audio post, shouldResumeTimer restarts the ticks and
 * republishes the title and play state.
 */
package org.elnetec.android.ui.activities

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.elnetec.android.utils.extensions.cleanHtmlBasic

abstract class ExoPlayerBaseViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        protected var TICK_INTERVAL = 1
        protected var FIFTEEN_SECONDS = 15 * 1000
    }

    /**
     * Stops a second repeating task from being scheduled on the same timer; it is never reset, so
     * later calls only post "0:00".
     */
    private var isTimerScheduled = false

    protected var player: ExoPlayer? = null

    /**
     * Cancelled in onCleared; a cancelled java.util.Timer throws if a task is scheduled on it
     * again.
     */
    private var timer: Timer = Timer()

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    protected val _isPlaying = MutableLiveData<Boolean>()
    val isPlaying: LiveData<Boolean> = _isPlaying

    protected var _durationTime = MutableLiveData<String>()
    var durationTime: LiveData<String> = _durationTime

    protected var _currentTime = MutableLiveData<String>()
    var currentTime: LiveData<String> = _currentTime

    protected var _seekbarPos = MutableLiveData<Int>()
    var seekbarPos: LiveData<Int> = _seekbarPos

    protected var _songName = MutableLiveData<String>()
    var songName: LiveData<String> = _songName

    abstract fun onPlayButtonClick()
    abstract fun isPlayerPlaying(): Boolean

    protected fun startTimeCounterUpdates() {
        _currentTime.postValue("0:00")

        // TICK_INTERVAL is in seconds, so 1 gives 1000 ms between ticks, and the first tick runs
        // at once because the delay is 0.
        val intervalMillis: Long = (TICK_INTERVAL * 1000).toLong()
        if (!isTimerScheduled) {
            // Each tick publishes the player's position, duration and progress from the main thread
            timer.scheduleAtFixedRate(object: TimerTask() {
                override fun run() {
                    // run executes on the Timer's background thread, so player access is moved to
                    // the main thread.
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            player?.let {
                                // A zero position is not posted, which leaves the "0:00" set
                                // above.
                                if (it.currentPosition > 0) {
                                    _currentTime.postValue(makeTimeStamp(it.currentPosition))
                                }
                                if (it.duration > 0) {
                                    _durationTime.postValue(makeTimeStamp(it.duration))
                                    // Example: position 30000 ms of 120000 ms gives 25.0, posted
                                    // as 25.
                                    val progress = it.currentPosition.toDouble()/it.duration*100
                                    _seekbarPos.postValue(progress.toInt())
                                }
                            }
                        }
                    }
                }
            }, 0, intervalMillis)
            isTimerScheduled = true
        }
    }

    protected fun shouldStartPlayer() {
        if (!isPlayerPlaying()) {
            onPlayButtonClick()
        }
    }

    fun seekToPosition(value: Int) {
        // value is a percentage, so 50 on a 200000 ms track seeks to 100000 ms.
        player?.seekTo((player!!.duration*(value.toDouble()/100)).toLong())
    }

    fun onRewindClicked() {
        shouldStartPlayer()
        // FIFTEEN_SECONDS is in milliseconds, so this moves back 15000 ms.
        player?.seekTo(player!!.currentPosition - FIFTEEN_SECONDS)
    }

    fun onFastForwardClicked() {
        shouldStartPlayer()
        player?.seekTo(player!!.currentPosition + FIFTEEN_SECONDS)
    }

    // Formats milliseconds as [h:]m:ss
    protected fun makeTimeStamp(millis: Long): String {
        // Example: 3725000 ms gives 3725 s, so hh 1, mm 2 and seconds 5, shown as "1:02:05"; 65000
        // ms gives "1:05", because minutes are padded only when hours are shown.
        var seconds = millis / 1000

        var hh = seconds / 3600
        seconds %= 3600
        var mm = seconds / 60
        seconds %= 60

        return (if (hh > 0) "$hh:" else "") +
                (if (mm < 10 && hh > 0) "0$mm" else mm) +
                ":" +
                if (seconds < 10) "0$seconds"
                else seconds
    }

    fun shouldResumeTimer() {
        // A missing helper falls back to post id 0.
        val audioPostId = appHelper?.currentAudioPostId ?: 0
        if (currentPostId == audioPostId) {
            startTimeCounterUpdates()

            val playlist = thisPost.playlist
            // The title comes from the playlist entry at the player's current window, or index 0
            // when there is no player.
            val song = playlist?.get(player?.currentWindowIndex?:0)
            _songName.value = song?.title?.cleanHtmlBasic()

            appHelper?.let { appHelper ->
                if (appHelper.isAudioPlayerServiceRunning()) {
                    _isPlaying.value = appHelper.isPlaying()
                }
            }
        }
    }
}
