/*
 * Gson model for two optional boolean flags, track and group, defaulting to false.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class StatsFresnel(
    @SerializedName("track") val track: Boolean? = false,
    @SerializedName("group") val group: Boolean? = false
)
