/*
 * Holds a playlist's details as Gson deserializes them, with @SerializedName mapping snake_case
 * JSON keys such as on_air to properties.
 */
package org.elnetec.android.models.radio

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key yields null, not a default.
 */
data class PlaylistObject(val id: Int?,
                          val duration: Long?,
                          val name: String?,
                          @SerializedName("is_default") val isDefault: Boolean?,
                          @SerializedName("is_random") val isRandom: Boolean?,
                          @SerializedName("on_air") val isOnAir: Boolean?,
                          @SerializedName("directory_name") val directoryName: String?,
                          @SerializedName("current_track_order") val currentTrackOrder: Long?,
                          val server: Int?)
