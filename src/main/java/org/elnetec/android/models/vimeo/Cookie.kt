/*
 * Three nullable integers read from the keys "volume", "scaling" and "hd", each 0 when a Kotlin
 * caller omits it.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Cookie(
    @SerializedName("volume")
    val volume: Int? = 0,
    @SerializedName("scaling")
    val scaling: Int? = 0,
    @SerializedName("hd")
    val hd: Int? = 0
)
