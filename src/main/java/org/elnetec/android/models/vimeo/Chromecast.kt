/*
 * Two nullable Boolean flags from the keys "track" and "group", each false when a Kotlin caller
 * omits it.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Chromecast(
    @SerializedName("track")
    val track: Boolean? = false,
    @SerializedName("group")
    val group: Boolean? = false
)
