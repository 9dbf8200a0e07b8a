/*
 * Gson model for one AVC stream entry: numeric profile, fps and id, plus a quality label.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class StreamsAvcItem(
    @SerializedName("profile") val profile: Int? = 0,
    @SerializedName("fps") val fps: Int? = 0,
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("quality") val quality: String? = ""
)
