/*
 * Maps the sentry object of the request JSON into four nullable fields, which Gson binds to their
 * snake_case keys.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Sentry(
    @SerializedName("debug_intent")
    val debugIntent: Int? = 0,
    @SerializedName("debug_enabled")
    val debugEnabled: Boolean? = false,
    @SerializedName("url")
    val url: String? = "",
    @SerializedName("enabled")
    val enabled: Boolean? = false
)
