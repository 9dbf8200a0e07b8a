/*
 * Holds the request object of a Vimeo JSON response as Gson parses it. Each property is bound to
 * its snake_case JSON key through SerializedName, and nested objects map to their own model
 * classes. Every property is nullable, so readers must handle keys that are missing or null.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * The expires and timestamp values are typed Int, so they only hold JSON numbers within Int range.
 */
data class Request(
    @SerializedName("ab_tests")
    val abTests: AbTests?,
    @SerializedName("country")
    val country: String? = "",
    @SerializedName("expires")
    val expires: Int? = 0,
    @SerializedName("cookie")
    val cookie: Cookie?,
    @SerializedName("cookie_domain")
    val cookieDomain: String? = "",
    @SerializedName("signature")
    val signature: String? = "",
    @SerializedName("session")
    val session: String? = "",
    @SerializedName("flags")
    val flags: Flags?,
    @SerializedName("urls")
    val urls: Urls?,
    @SerializedName("build")
    val build: Build?,
    @SerializedName("files")
    val files: Files?,
    @SerializedName("client")
    val client: Client?,
    @SerializedName("currency")
    val currency: String? = "",
    @SerializedName("lang")
    val lang: String? = "",
    @SerializedName("sentry")
    val sentry: Sentry?,
    @SerializedName("timestamp")
    val timestamp: Int? = 0,
    @SerializedName("file_codecs")
    val fileCodecs: FileCodecs?
)
