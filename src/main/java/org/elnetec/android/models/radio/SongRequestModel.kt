/*
 * Carries a song request's fields, all nullable, under snake_case property names.
 */
package org.elnetec.android.models.radio

data class SongRequestModel(
    val server_id: String?,
    val person: String?,
    val message: String?,
    val music_id: Int?,
    val ip_timeout: String?,
    val track_timeout: String?
)
