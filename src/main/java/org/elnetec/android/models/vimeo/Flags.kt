package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Store data for flags field of video config.
 */
data class Flags(
        @field:SerializedName("plays") val plays: Int? = 0,
        @field:SerializedName("dnt") val dnt: Int? = 0,
        @field:SerializedName("preload_video") val preloadVideo: String? = "",
        @field:SerializedName("autohide_controls") val autohideControls: Int? = 0,
        @field:SerializedName("partials") val partials: Int? = 0
)
