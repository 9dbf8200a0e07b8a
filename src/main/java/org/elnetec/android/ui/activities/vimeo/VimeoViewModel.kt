/*
 * Extends the shared ExoPlayer view model with one extra step: it resolves a Vimeo video id
 * through VimeoRepository into a progressive file URL. It publishes that URL as LiveData for the
 * activity to play.
 */
package org.elnetec.android.ui.activities.vimeo

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import org.elnetec.android.models.vimeo.VimeoVideo
import org.elnetec.android.repos.callbacks.vimeo.VimeoVideoCallback
import org.elnetec.android.repos.repositories.VimeoRepository
import org.elnetec.android.ui.activities.exoplayervideo.ExoPlayerVideoViewModel

import retrofit2.Call

class VimeoViewModel(application: Application) : ExoPlayerVideoViewModel(application) {

    private val _vimeoVideoUrl = MutableLiveData<String>()
    val vimeoVideoUrl: LiveData<String>
        get() = _vimeoVideoUrl

    /**
     * Loads the Vimeo video details and publishes the url of the first progressive file
     */
    fun getVimeoVideoDetails(videoId: Int) {
        VimeoRepository.getVimeoVideoDetails(
            videoId,
            object : VimeoVideoCallback {
                override fun onSuccessfulResponse(videoDetails: VimeoVideo?) {
                    // Any missing level in the response, or an empty progressive list, publishes
                    // null.
                    _vimeoVideoUrl.value =
                        videoDetails?.request?.files?.progressive?.firstOrNull()?.url
                }

                // On failure nothing is published, so vimeoVideoUrl keeps its previous value and
                // its observers are not notified.
                override fun onFailureResponse(call: Call<VimeoVideo>, throwable: Throwable) {

                }
            })
    }
}
