package org.elnetec.android.repos.services.vimeo

import org.elnetec.android.models.vimeo.VimeoVideo
import org.elnetec.android.repos.api.vimeo.VimeoVideoApi
import org.elnetec.android.utils.Constants
import org.elnetec.android.repos.services.gsonRetrofit
import retrofit2.Call

/**
 * The player config of one Vimeo video. The host is Constants.VIMEO_BASE_URL unless the system
 * property elnetec.vimeo.base_url names another (a local server for runs and tests).
 */
class VimeoVideoService(private val videoId: Int) {

    fun createCall(): Call<VimeoVideo> {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: Constants.VIMEO_BASE_URL
        return gsonRetrofit(baseUrl.trimEnd('/') + "/")
            .create(VimeoVideoApi::class.java)
            .getVideoConfig(videoId)
    }

    companion object {
        const val BASE_URL_PROPERTY = "elnetec.vimeo.base_url"
    }
}
