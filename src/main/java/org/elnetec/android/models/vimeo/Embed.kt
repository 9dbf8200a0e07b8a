/*
 * Carries embed player options decoded by Gson: nested Settings plus flat values. Every property
 * is nullable and has a default, so Kotlin also generates a no-argument constructor that
 * reflective decoding can call, leaving the default in place when a key is absent.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Only editor is a Boolean; the other switch-like options such as autoplay, loop and muted arrive
 * as Int, so callers test them as numbers, not true or false.
 */
data class Embed(
        @SerializedName("settings")
        val settings: Settings?,
        @SerializedName("editor")
        val editor: Boolean? = false,
        @SerializedName("color")
        val color: String? = "",
        @SerializedName("autopause")
        val autopause: Int? = 0,
        @SerializedName("dnt")
        val dnt: Int? = 0,
        @SerializedName("transparent")
        val transparent: Int? = 0,
        @SerializedName("autoplay")
        val autoplay: Int? = 0,
        @SerializedName("texttrack")
        val texttrack: String? = "",
        @SerializedName("player_id")
        val playerId: String? = "",
        @SerializedName("loop")
        val loop: Int? = 0,
        @SerializedName("playsinline")
        val playsinline: Int? = 0,
        @SerializedName("context")
        val context: String? = "",
        @SerializedName("outro")
        val outro: String? = "",
        @SerializedName("log_plays")
        val logPlays: Int? = 0,
        @SerializedName("time")
        val time: Int? = 0,
        @SerializedName("app_id")
        val appId: String? = "",
        @SerializedName("muted")
        val muted: Int? = 0,
        @SerializedName("on_site")
        val onSite: Int? = 0
)
