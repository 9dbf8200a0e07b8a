/*
 * Backs the home screen with three LiveData streams: favourite posts, newest posts and the current
 * radio song. Newest posts are read from the local database through ElnetecRepository, and only
 * when that read is null or empty is a network fetch started, after which the same local query is
 * read again. Radio data polls itself: each successful response uses its server time to compute a
 * delay and schedules a one-shot Timer task that calls getRecentRadioSongs again. The loop ends
 * when a response lacks server time, a request fails, or onCleared cancels the timer.
 */
package org.elnetec.android.ui.fragments.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.elnetec.android.R
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.radio.Song
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.repos.callbacks.elnetec.PostServiceCallback
import org.elnetec.android.repos.callbacks.radio.SongRadioServiceCallback
import org.elnetec.android.repos.repositories.ElnetecRepository
import org.elnetec.android.repos.repositories.RadioRepository
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.room.CategoryDao
import org.elnetec.android.room.PostDao
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.AppSettings
import org.elnetec.android.utils.extensions.getNextUpdateTime
import retrofit2.Call

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val postDao: PostDao = AppDatabase.getDatabase(application).postDao()
    private val categoryDao: CategoryDao =
        AppDatabase.getDatabase(application).categoryDao()

    internal val repository: ElnetecRepository =
        ElnetecRepository(
            categoryDao,
            postDao
        )

    internal var applicationContext : Context = getApplication<Application>().applicationContext

    internal var elnetecBaseUrl = application.resources.getString(R.string.elnetec_base_url)
    private var baseUrl = applicationContext.resources.getString(R.string.fastcast_base_url)

    private var isTimerScheduled = false
    private val calendar: Calendar = Calendar.getInstance()
    private var timer = Timer()
    /**
     * Captured once at construction, so every later update-date write stores this instant, not the
     * time the response arrived.
     */
    internal val nowDate: Date = calendar.time
    /**
     * 30000 ms, the delay used when the computed remaining time is zero or negative.
     */
    private var THIRTY_SECONDS: Long = 30000

    private val _favoritePostList = MutableLiveData<List<Post>>()
    val favoritePostList: LiveData<List<Post>> = _favoritePostList

    internal val _latestPostList = MutableLiveData<List<Post>>()
    val latestPostList: LiveData<List<Post>> = _latestPostList

    private val _radioSong = MutableLiveData<Song>()
    val radioSong: LiveData<Song> = _radioSong

    private var appSettings : AppSettings?

    init {
        AppHelper.getInstance(applicationContext)
        appSettings = AppSettings.getInstance(applicationContext)
    }

    /**
     * Takes the first ten stored favourite ids, converts each with toInt and loads each post in
     * its own coroutine that appends to one shared list. The published value is a reversed copy of
     * that list, and it is an empty list when appSettings is null.
     */
    fun getFavorites() {
        val favorites = mutableListOf<Post>()
        appSettings?.getFavoritePosts()?.take(10)?.forEach {
            viewModelScope.launch {
                favorites.add(repository.getSinglePost(it.toInt()))
            }
        }
        _favoritePostList.value = favorites.reversed()
    }

    fun getNewestPosts() {
        viewModelScope.launch {
            val posts = repository.getLatestPosts()
            // A cached result is published directly, with no network call.
            if (posts.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    repository.getPosts(
                        elnetecBaseUrl,
                        object : PostServiceCallback {
                            override fun onSuccessfulResponse(
                                posts: List<Post>?,
                                newUpdateDate: Boolean
                            ) {
                                // The stored last-update date is written only when the callback
                                // reports a new date.
                                if (newUpdateDate)
                                    AppSettings.getInstance(applicationContext)
                                        ?.setLastPostUpdateDate(nowDate)

                                // Publishes the result of the same getLatestPosts query used on
                                // the cached path, not the callback's list, and does so from
                                // viewModelScope so the assignment runs on the main dispatcher.
                                viewModelScope.launch {
                                    _latestPostList.value = repository.getLatestPosts()
                                }
                            }

                            // The list keeps its previous value on failure.
                            override fun onFailureResponse(call: Call<List<Post>>, throwable: Throwable) {
                            }
                        },
                        true, 0
                    )
                }
            } else
                _latestPostList.value = posts
        }
    }

    fun getRecentRadioSongs() {
        RadioRepository.getRecentSongs(
            baseUrl,
            object : SongRadioServiceCallback {
                override fun onSuccessfulResponse(response: SongResponse?) {
                    val songs = response?.results
                    // Publishes null when the response or its results are missing or empty.
                    _radioSong.value = songs?.firstOrNull()
                    response?.let {
                        // The shared calendar is set to the server time before getNextUpdateTime
                        // reads it. A remaining time of 45000 ms schedules the next poll 45000 ms
                        // later.
                        response.serverTime?.let {
                            calendar.time = it
                            setupNextUpdateTime(response.getNextUpdateTime(calendar))
                        }
                    }
                }

                // Nothing is scheduled here, so polling stops until getRecentRadioSongs is called
                // again.
                override fun onFailureResponse(call: Call<SongResponse>, throwable: Throwable) {
                }
            }
        )
    }

    // Falls back to THIRTY_SECONDS when the remaining time is not positive
    private fun setupNextUpdateTime(timeRemaining: Long?) {
        try {
            // At most one task is scheduled while isTimerScheduled is true; the flag is cleared
            // when that task runs and in onCleared.
            if ((timeRemaining != null) && (!isTimerScheduled)) {
                val delayTime: Long =
                    if (timeRemaining > 0) timeRemaining else THIRTY_SECONDS

                timer.schedule(object : TimerTask() {
                    // Runs on the Timer's own thread. The flag is cleared first so that the
                    // response to this call can schedule the next poll.
                    override fun run() {
                        isTimerScheduled = false
                        getRecentRadioSongs()
                    }
                }, delayTime)
                isTimerScheduled = true
            }
        } catch (e: Exception) {
            // Also catches IllegalStateException, which java.util.Timer throws when scheduling
            // after cancel.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onCleared() {
        timer.cancel()
        isTimerScheduled = false
        super.onCleared()
    }

}
