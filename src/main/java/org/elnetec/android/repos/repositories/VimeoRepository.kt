/*
 * Fetches a Vimeo video's details by id through a call built by VimeoVideoService and hands the
 * parsed VimeoVideo, or the error, to the callback asynchronously. Being a singleton object, it
 * keeps no state between calls.
 */
package org.elnetec.android.repos.repositories

import org.elnetec.android.models.vimeo.VimeoVideo
import org.elnetec.android.repos.callbacks.vimeo.VimeoVideoCallback
import org.elnetec.android.repos.services.vimeo.VimeoVideoService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

object VimeoRepository {

    fun getVimeoVideoDetails(videoId: Int, callback: VimeoVideoCallback) {
        val service = VimeoVideoService(videoId)
        val call = service.createCall()
        call.enqueue(object : Callback<VimeoVideo> {
            override fun onFailure(call: Call<VimeoVideo>, t: Throwable) {
                // Network-level errors reach the caller with the Throwable unchanged.
                callback.onFailureResponse(call, t)
            }

            override fun onResponse(call: Call<VimeoVideo>, response: Response<VimeoVideo>) {
                // A null body, which includes unsuccessful HTTP responses, is a failure.
                response.body()?.run {
                    // On failure the HttpException wraps the response, so the caller can read its
                    // status code.
                    callback.onSuccessfulResponse(this)
                } ?: callback.onFailureResponse(call, HttpException(response))
            }
        })
    }
}
