/*
 * Holds one video's metadata as Gson reads it from JSON, mapping snake_case keys to properties and
 * nesting the owner and thumbnails as their own types; every property is nullable, so readers must
 * allow for null.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * owner and thumbs have no default value, so the Kotlin constructor needs both; flags such as hd
 * and allow_hd are integers, and width, height and duration are plain integers.
 */
data class Video(
    @SerializedName("owner")
    val owner: Owner?,
    @SerializedName("embed_code")
    val embedCode: String? = "",
    @SerializedName("allow_hd")
    val allowHd: Int? = 0,
    @SerializedName("default_to_hd")
    val defaultToHd: Int? = 0,
    @SerializedName("fps")
    val fps: Double? = 0.0,
    @SerializedName("privacy")
    val privacy: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("url")
    val url: String? = "",
    @SerializedName("embed_permission")
    val embedPermission: String? = "",
    @SerializedName("duration")
    val duration: Int? = 0,
    @SerializedName("bypass_token")
    val bypassToken: String? = "",
    @SerializedName("share_url")
    val shareUrl: String? = "",
    @SerializedName("width")
    val width: Int? = 0,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("spatial")
    val spatial: Int? = 0,
    @SerializedName("hd")
    val hd: Int? = 0,
    @SerializedName("height")
    val height: Int? = 0,
    @SerializedName("thumbs")
    val thumbs: Thumbs?
)
