/*
 * Describes a Vimeo video as Gson maps it from JSON, with each property bound to its snake_case
 * key by SerializedName; the nested request, video, embed and user objects are nullable and have
 * no default.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class VimeoVideo(

    @SerializedName("player_url")
    val playerUrl: String? = "",

    @SerializedName("request")
    val request: Request?,

    @SerializedName("view")
    val view: Int? = 0,

    @SerializedName("vimeo_url")
    val vimeoUrl: String? = "",

    @SerializedName("cdn_url")
    val cdnUrl: String? = "",

    @SerializedName("vimeo_api_url")
    val vimeoApiUrl: String? = "",

    @SerializedName("video")
    val video: Video?,

    @SerializedName("embed")
    val embed: Embed?,

    @SerializedName("user")
    val user: User?
)
