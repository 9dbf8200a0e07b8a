package org.elnetec.android.ui.fragments.requestSong

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.elnetec.android.R
import org.elnetec.android.models.radio.Song
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.repos.callbacks.radio.SongRadioServiceCallback
import org.elnetec.android.repos.repositories.RadioRepository
import org.elnetec.android.utils.Constants
import retrofit2.Call

class SongListTabFragmentViewModel(application: Application) : AndroidViewModel(application) {
    private val applicationContext = getApplication<Application>().applicationContext
    private val baseUrl = applicationContext.resources.getString(R.string.fastcast_base_url)

    private val _songList = MutableLiveData<List<Song>>()
    var songList : LiveData<List<Song>> = _songList

    fun getSongRequestList(offset: Int, searchQuery:String?) {
        // The page size must match the step the tab uses for its offset (position times the same
        // limit), or pages would overlap or leave gaps.
        RadioRepository.getRequestSongList(Constants.REQUEST_PAGE_SONG_LIMIT, offset, baseUrl, searchQuery, 1, object: SongRadioServiceCallback{
            override fun onSuccessfulResponse(response: SongResponse?) {
                if (response != null) {
                    // Only a non-null response is published. A null response leaves songList
                    // unchanged, so observers get no update.
                    _songList.value = response.results
                }
            }

            // A failure publishes an empty list, so the page stops loading and shows its no-songs
            // message.
            override fun onFailureResponse(
                    call: Call<SongResponse>,
                    throwable: Throwable
            ) {
                _songList.value = emptyList()
            }
        })
    }
}
