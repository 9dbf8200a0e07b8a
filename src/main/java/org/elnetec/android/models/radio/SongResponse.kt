/*
 * Wraps a nullable Song list with count, next and previous; only serverTime is mutable.
 */
package org.elnetec.android.models.radio

import java.util.Date

data class SongResponse(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<Song>?,
    var serverTime: Date?
)
