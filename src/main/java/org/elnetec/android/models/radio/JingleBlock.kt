/*
 * Describes a jingle block that Gson reads from JSON, with @SerializedName mapping snake_case keys
 * onto these properties. The block refers to its playlist and its track both by id and as nested
 * objects, and carries an optional repeat schedule.
 */
package org.elnetec.android.models.radio

import com.google.gson.annotations.SerializedName

/**
 * playlistObject has no annotation, so Gson reads it only from a key spelled exactly
 * playlistObject.
 */
data class JingleBlock(val id: Int?,
                       val title: String?,
                       val server: Int?,
                       @SerializedName("random_category_in") val randomCategoryIn: Int?,
                       @SerializedName("category_in_name") val categoryInName: String?,
                       @SerializedName("random_category_out") val randomCategoryOut: Int?,
                       @SerializedName("category_out_name") val categoryOutName: String?,
                       val playlist: Int?,
                       val playlistObject: PlaylistObject?,
                       val track: Long?,
                       @SerializedName("track_obj") val trackObject: TrackObject?,
                       @SerializedName("stop_track") val stopTrack: Boolean?,
                       val active: Boolean?,
                       @SerializedName("is_currently_active") val isCurrentlyActive: Boolean?,
                       @SerializedName("repeat_schedule") val repeatSchedule: RepeatSchedule?)
