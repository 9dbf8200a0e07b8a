/*
 * Shows the currently playing radio song and counts up the time into it. getRecentSongs asks
 * RadioRepository for recent songs. On success, updateList publishes the first song's image,
 * title, author and length, and sets duration to server time minus the song's timestamp. A
 * one-second Timer task then advances duration and posts it as "m:ss". The server time and
 * getNextUpdateTime then set a one-shot delay on fastCastTimer, which calls getRecentSongs again,
 * so successes form a refresh loop. duration is shared between the main thread and the Timer
 * thread under a lock on the view model, and onCleared cancels both timers.
 */
package org.elnetec.android.ui.fragments.radio

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.Player
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import org.elnetec.android.R
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.repos.callbacks.radio.SongRadioServiceCallback
import org.elnetec.android.repos.repositories.RadioRepository
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.extensions.getNextUpdateTime

import retrofit2.Call

class RadioViewModel(application: Application) : AndroidViewModel(application) {

    private val applicationContext: Context = getApplication<Application>().applicationContext
    /**
     * Milliseconds into the current song; updateList sets it and the tick task adds to it.
     */
    private var duration = 0L

    private var isFastCastTimerScheduled = false
    private var eventListener: Player.Listener? = null
    private var isTimerRunning = false
    private var timer = Timer()
    private var fastCastTimer = Timer()
    private var TICK_INTERVAL = 1
    private val fastCastCalendar = Calendar.getInstance()
    private val timeZone = TimeZone.getTimeZone("America/New_York")
    /**
     * With TICK_INTERVAL 1 this is 30000 ms, the fallback refresh delay.
     */
    private var THIRTY_SECONDS = 30 * TICK_INTERVAL * 1000L
    private var appHelper: AppHelper? = null
    private var baseUrl =
        getApplication<Application>().applicationContext.resources.getString(R.string.fastcast_base_url)


    init {
        appHelper = AppHelper.getInstance(applicationContext)
        // The calendar that getRecentSongs passes to getNextUpdateTime is read in this zone.
        fastCastCalendar.timeZone = timeZone
    }

    private val _currentImageUrl = MutableLiveData<String>()
    val currentImageUrl: LiveData<String> = _currentImageUrl

    private val _currentTitle = MutableLiveData<String>()
    var currentTitle: LiveData<String> = _currentTitle

    private val _currentSubTitle = MutableLiveData<String>()
    var currentSubTitle: LiveData<String> = _currentSubTitle

    private val _isPlaying = MutableLiveData<Boolean>()
    var isPlaying: LiveData<Boolean> = _isPlaying

    private val _durationTime = MutableLiveData<String>()
    var durationTime: LiveData<String> = _durationTime

    private val _currentTime = MutableLiveData<String>()
    var currentTime: LiveData<String> = _currentTime

    private fun startTimeCounterUpdates(timeInMillis: Long) {
        // Shown at once; the first tick, run with zero delay, replaces it with duration plus 1000.
        _currentTime.postValue("0:00")
        fastCastCalendar.timeInMillis = timeInMillis
        // Only the first call schedules the task; later songs only reset duration in updateList,
        // and the same task keeps counting from the new value.
        if (!isTimerRunning) {
            val intervalTime = TICK_INTERVAL * 1000L
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer thread, so the result is posted rather than assigned,
                        // and duration is changed under the lock that updateList takes too.
                        synchronized(this@RadioViewModel) {
                            duration += intervalTime
                            _currentTime.postValue(makeTimeStamp(duration))
                        }
                    }
                },
                0L, intervalTime
            )
            isTimerRunning = true
        }
    }

    fun setVolume(value: Int) {
        // Maps the 0–100 range to the player's float volume, e.g. 75 gives 0.75.
        val calculatedValue = value.toFloat() / 100
        val audioComponent = appHelper?.player?.audioComponent
        audioComponent?.let { audioComponent.volume = calculatedValue }
    }

    fun getVolume(): Int {
        val audioComponent = appHelper?.player?.audioComponent
        // Inverse of setVolume, truncated, e.g. 0.5 gives 50; 0 when there is no player.
        return ((audioComponent?.volume ?: 0f) * 100).toInt()
    }

    fun onPlayButtonClick() {
        appHelper?.stopAudioService()
        // Toggles from AppHelper's current state, and the LiveData is set to the state just
        // requested.
        if (appHelper?.isPlaying() == true) {
            appHelper?.stopRadioPlayerService()
            _isPlaying.value = false
        } else {
            appHelper?.startRadioPlayerService()
            _isPlaying.value = true
        }
    }

    fun updateList(songResponse: SongResponse?) {
        songResponse?.results?.toMutableList()?.removeFirstOrNull()
        val song = songResponse?.results?.firstOrNull()
        song?.let {
            val serverTime = (songResponse?.serverTime?.time ?: 0L)
            val songTime = song.timestamp ?: 0L
            // E.g. server time 1,000,000 and timestamp 910,000 give 90,000 ms, so the next tick
            // shows 1:31.
            synchronized(this@RadioViewModel) { duration = serverTime - songTime }
            // Missing fields become empty strings, so observers never receive null.
            _currentImageUrl.value = song.imageMediumUrl ?: ""
            _currentTitle.value = song.title ?: ""
            _currentSubTitle.value = song.author ?: ""
            song.timestamp?.let { timeStamp ->
                try {
                    // Any exception here is swallowed, so the song length below is still
                    // published.
                    startTimeCounterUpdates(timeStamp.toLong())
                } catch (e: Exception) {
                }
            }
            // The length is read as milliseconds, like duration.
            song.length?.let { length -> _durationTime.value = makeTimeStamp(length.toLong()) }
        }
    }

    private fun makeTimeStamp(duration: Long): String {
        val min = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
        // E.g. 125,000 ms gives min 2 and sec 125 - 120 = 5, so "2:05".
        val sec = TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) - 60 * min
        return "$min" + ":" + when {
            sec < 10 -> "0$sec"
            else -> sec.toString()
        }
    }

    fun getRecentSongs() {
        // The callback runs asynchronously; a failure does nothing, which ends the refresh loop
        // until getRecentSongs is called again.
        RadioRepository.getRecentSongs(baseUrl, object : SongRadioServiceCallback {
            override fun onSuccessfulResponse(songResponse: SongResponse?) {
                updateList(songResponse)
                val nowDate = songResponse?.serverTime
                nowDate?.let {
                    // Uses the server's clock rather than the device's, so the next update time
                    // does not depend on device clock drift.
                    fastCastCalendar.time = nowDate
                    setupNextUpdateTime(songResponse?.getNextUpdateTime(fastCastCalendar))
                }
            }

            override fun onFailureResponse(call: Call<SongResponse?>, t: Throwable) {}
        })
    }

    override fun onCleared() {
        // A cancelled Timer cannot schedule again, so no tick or refresh runs after this.
        timer.cancel()
        fastCastTimer.cancel()
        isFastCastTimerScheduled = false
        eventListener?.let {
            appHelper?.player?.removeListener(it)
        }
        eventListener = null
        super.onCleared()
    }

    /**
     * Schedules at most one refresh at a time; the flag is reset when that refresh runs and in
     * onCleared.
     */
    private fun setupNextUpdateTime(timerValue: Long?) {
        try {
            timerValue?.let {
                fun startFastCastTimer() {
                    // Timer.schedule throws on a negative delay, so non-positive values are
                    // replaced by THIRTY_SECONDS.
                    fastCastTimer.schedule(object : TimerTask() {
                        override fun run() {
                            isFastCastTimerScheduled = false
                            getRecentSongs()
                        }
                    },
                        if (timerValue <= 0) THIRTY_SECONDS else timerValue
                    )
                    isFastCastTimerScheduled = true
                }
                if (!isFastCastTimerScheduled) startFastCastTimer()
            }
        } catch (e: Exception) {
            // Also catches IllegalStateException from scheduling on a timer already cancelled in
            // onCleared, and records it to Crashlytics instead of crashing.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
