package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Store data for hls field of video config.
 */
data class Hls(
        @field:SerializedName("default_cdn") val defaultCdn: String? = "",
        @field:SerializedName("separate_av") val separateAv: Boolean? = false,
        @field:SerializedName("cdns") val cdns: Cdns?
)
