package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Store data for particular progressive(mp4) field of video config
 * in a particular quality.
 */
data class ProgressiveItem(
        @field:SerializedName("profile") val profile: Int? = 0,
        @field:SerializedName("mime") val mime: String? = "",
        @field:SerializedName("origin") val origin: String? = "",
        @field:SerializedName("width") val width: Int? = 0,
        @field:SerializedName("fps") val fps: Int? = 0,
        @field:SerializedName("id") val id: Int? = 0,
        @field:SerializedName("cdn") val cdn: String? = "",
        @field:SerializedName("url") val url: String? = "",
        @field:SerializedName("quality") val quality: String? = "",
        @field:SerializedName("height") val height: Int? = 0
)
