/*
 * Holds a song request record; @SerializedName maps the JSON keys played_at, all_music, src_ip and
 * ip_blocked onto camelCase properties.
 */
package org.elnetec.android.models.radio

import com.google.gson.annotations.SerializedName

data class SongRequestResponse(
    val id: Int?,
    val dttm: Long?,
    @SerializedName("played_at")
    val playedAt: Long?,
    @SerializedName("all_music")
    val allMusic: Song?,
    val person: String?,
    val message: String?,
    @SerializedName("src_ip")
    val srcIp: String?,
    val server: Int?,
    @SerializedName("ip_blocked")
    val ipBlocked: Boolean?
)
