/*
 * Holds one track entry with its id, order, track and flag; every field may be null.
 */
package org.elnetec.android.models.radio

data class TrackObject(
    val id: Long?,
    val order: Int?,
    val track: Track?,
    val flag:Int?
)
