/*
 * Wraps the single "ip" string from JSON, which is empty when omitted in Kotlin.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("ip")
    val ip: String? = ""
)
