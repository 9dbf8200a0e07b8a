/*
 * Holds the avc_url, origin and url strings of one JSON object, which Gson maps onto nullable
 * fields.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class FastlySkyfire(
        @SerializedName("avc_url")
        val avcUrl: String? = "",
        @SerializedName("origin")
        val origin: String? = "",
        @SerializedName("url")
        val url: String? = ""
)
