/*
 * Loads one page of requestable songs through RadioRepository, using
 * Constants.REQUEST_PAGE_SONG_LIMIT as the page size, an optional search query and a fixed extra
 * argument of 1. It publishes the results to songList and the total number of pages to pageCount.
 * A failure or a null response leaves both values unchanged.
 */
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

class RequestSongViewModel(application: Application) : AndroidViewModel(application) {
    private var applicationContext = getApplication<Application>().applicationContext
    private var baseUrl = applicationContext.resources.getString(R.string.fastcast_base_url)
    private val _songList = MutableLiveData<List<Song>>()

    var songList: LiveData<List<Song>> = _songList

    private val _pageCount: MutableLiveData<Int> = MutableLiveData()
    var pageCount: LiveData<Int> = _pageCount

    fun getSongRequestList(page: Int, query: String?) {
        // The page index and a null query are passed on unchanged.
        RadioRepository.getRequestSongList(Constants.REQUEST_PAGE_SONG_LIMIT, page, baseUrl, query, 1, object :
            SongRadioServiceCallback {
            override fun onSuccessfulResponse(songResponse: SongResponse?) {
                if (songResponse != null) {
                    _songList.value = songResponse.results
                    // Integer division, e.g. count 120 gives 119 / 50 = 2, plus 1 = 3 pages, and
                    // count 100 gives 2 pages. A missing count gives 1 page.
                    _pageCount.value = ((songResponse.count ?: 1).minus(1).div(Constants.REQUEST_PAGE_SONG_LIMIT) + 1)
                }
            }

            override fun onFailureResponse(call: Call<SongResponse?>, t: Throwable) {}

        })
    }
}
