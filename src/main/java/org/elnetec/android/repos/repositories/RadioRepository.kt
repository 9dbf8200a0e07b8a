/*
 * Turns the radio server's HTTP endpoints into callback-style calls. Each public method builds a
 * RadioApi for the given base URL, starts one request and routes the outcome through deliver to
 * the caller's callback. Song lists first pass through songsWithServerTime, so the response
 * carries the server's Date header alongside the songs. Failures of every kind, network or HTTP
 * status, reach the same onFailureResponse method.
 */
package org.elnetec.android.repos.repositories

import org.elnetec.android.models.radio.JingleBlock
import org.elnetec.android.models.radio.SongRequestModel
import org.elnetec.android.models.radio.SongRequestResponse
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.repos.api.radio.RadioApi
import org.elnetec.android.repos.callbacks.radio.JingleBlockServiceCallback
import org.elnetec.android.repos.callbacks.radio.SongRadioServiceCallback
import org.elnetec.android.repos.callbacks.radio.SongRequestCallback
import org.elnetec.android.repos.services.gsonRetrofit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The radio server's API. Like VimeoRepository it is stateless: each call builds its own request.
 */
object RadioRepository {
    /**
     * This server id is sent by getRecentSongs and getJingleBlocks. getRequestSongList takes its
     * server from the caller instead.
     */
    private const val SERVER = 1

    /**
     * A new Retrofit and proxy are built on every call, so each call can target a different base
     * URL, at the cost of rebuilding each time.
     */
    private fun api(baseUrl: String): RadioApi = gsonRetrofit(baseUrl).create(RadioApi::class.java)

    fun getRecentSongs(baseUrl: String, callback: SongRadioServiceCallback) {
        api(baseUrl).getRecentSongs(SERVER).deliver(callback::onFailureResponse) {
            callback.onSuccessfulResponse(it.songsWithServerTime())
        }
    }

    fun getRequestSongList(count: Int, offset: Int, baseUrl: String, search: String?, server: Int,
                           callback: SongRadioServiceCallback) {
        // requestable is always true, so the list holds only songs that can be requested. limit
        // and offset page it: count 20 with offset 40 asks for 20 songs after the first 40.
        api(baseUrl).getRequestSongList(count, offset, search, server, true)
            .deliver(callback::onFailureResponse) { callback.onSuccessfulResponse(it.songsWithServerTime()) }
    }

    fun getJingleBlocks(baseUrl: String, callback: JingleBlockServiceCallback) {
        api(baseUrl).getJingleBlocks(SERVER).deliver(callback::onFailureResponse) {
            // A successful reply with no body arrives here as null, and callbacks must handle that
            // case.
            callback.onSuccessfulResponse(it.body())
        }
    }

    fun requestSong(baseUrl: String, request: SongRequestModel, callback: SongRequestCallback) {
        api(baseUrl).requestSong(request).deliver(callback::onFailureResponse) {
            callback.onSuccessfulResponse(it.body())
        }
    }

    /**
     * The songs with the server's clock (the Date header), for the elapsed time of the song
     * playing now.
     */
    private fun Response<SongResponse>.songsWithServerTime(): SongResponse? =
        body()?.apply { serverTime = headers().getDate("Date") }

    /**
     * A successful HTTP response goes to onSuccess; an HTTP error status or a failed call to
     * onFailure.
     */
    private fun <T> Call<T>.deliver(onFailure: (Call<T>, Throwable) -> Unit, onSuccess: (Response<T>) -> Unit) {
        // enqueue starts the request asynchronously and returns at once, so every public method
        // returns before any callback fires.
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Any status outside 200–299 becomes an HttpException carrying the response. For
                // example, a 404 reaches onFailureResponse with code() equal to 404.
                if (response.isSuccessful) onSuccess(response) else onFailure(call, HttpException(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                onFailure(call, t)
            }
        })
    }
}
