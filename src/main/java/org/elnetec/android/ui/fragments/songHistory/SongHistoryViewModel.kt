/*
 * Holds the recent-song list for the history screen and fills it from two paths. getRecentSongs
 * asks RadioRepository using a base URL read from string resources, while updateList also takes a
 * SongResponse directly from the fragment's bus events. Both end in updateList, which drops the
 * first result before publishing the rest.
 */
package org.elnetec.android.ui.fragments.songHistory

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.elnetec.android.R
import org.elnetec.android.models.radio.Song
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.repos.callbacks.radio.SongRadioServiceCallback
import org.elnetec.android.repos.repositories.RadioRepository
import org.elnetec.android.utils.AppHelper
import retrofit2.Call

class SongHistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val applicationContext: Context = getApplication<Application>().applicationContext

    /**
     * Creates the shared AppHelper if it doesn't exist yet; the returned instance isn't kept.
     */
    init {
        AppHelper.getInstance(applicationContext)
    }

    private val baseUrl: String = applicationContext.resources.getString(R.string.fastcast_base_url)

    private val _songList = MutableLiveData<List<Song>>()

    var songList: LiveData<List<Song>> = _songList

    fun updateList(songResponse: SongResponse?) {
        // A null response leaves the current list unchanged.
        if (songResponse != null) {
            val list: MutableList<Song>? = songResponse.results?.toMutableList()
            // The first entry is dropped: results [A, B, C] publish [B, C], a single result
            // publishes an empty list, and null results publish null.
            if (list != null && list.isNotEmpty()) { list.removeAt(0) }
            _songList.value = list?.toList()
        }
    }

    fun getRecentSongs() {
        RadioRepository.getRecentSongs(baseUrl, object: SongRadioServiceCallback {
            override fun onSuccessfulResponse(songResponse: SongResponse?) {
                updateList(songResponse)
            }
            // A failed request leaves whatever list was shown last.
            override fun onFailureResponse(call: Call<SongResponse>, t: Throwable) {}
        })
    }
}
