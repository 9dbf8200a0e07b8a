/*
 * Holds the integer flags of a Vimeo player settings object, as parsed by Gson, with each property
 * mapped to its snake_case JSON key through SerializedName.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps 0 for
 * any absent key, while an explicit JSON null still yields null.
 */
data class Settings(
    @SerializedName("watch_later") val watchLater: Int? = 0,
    @SerializedName("scaling") val scaling: Int? = 0,
    @SerializedName("spatial_compass") val spatialCompass: Int? = 0,
    @SerializedName("color") val color: Int? = 0,
    @SerializedName("like") val like: Int? = 0,
    @SerializedName("playbar") val playbar: Int? = 0,
    @SerializedName("title") val title: Int? = 0,
    @SerializedName("portrait") val portrait: Int? = 0,
    @SerializedName("speed") val speed: Int? = 0,
    @SerializedName("volume") val volume: Int? = 0,
    @SerializedName("badge") val badge: Int? = 0,
    @SerializedName("fullscreen") val fullscreen: Int? = 0,
    @SerializedName("info_on_pause") val infoOnPause: Int? = 0,
    @SerializedName("collections") val collections: Int? = 0,
    @SerializedName("logo") val logo: Int? = 0,
    @SerializedName("share") val share: Int? = 0,
    @SerializedName("spatial_label") val spatialLabel: Int? = 0,
    @SerializedName("embed") val embed: Int? = 0,
    @SerializedName("byline") val byline: Int? = 0
)
