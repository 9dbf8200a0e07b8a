/*
 * Holds two strings read from the JSON keys "js" and "backend", each empty when omitted in Kotlin.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Build(
    @SerializedName("js")
    val js: String? = "",
    @SerializedName("backend")
    val backend: String? = ""
)
