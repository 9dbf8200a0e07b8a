/*
 * Three nullable strings read by Gson from "avc_url", "origin" and "url"; each is an empty string
 * when a Kotlin caller omits it.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class AkfireInterconnectQuic(
    @SerializedName("avc_url")
    val avcUrl: String? = "",
    @SerializedName("origin")
    val origin: String? = "",
    @SerializedName("url")
    val url: String? = ""
)
