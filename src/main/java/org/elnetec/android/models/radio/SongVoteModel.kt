/*
 * Pairs two non-nullable Int values, down and up, in a data class.
 */
package org.elnetec.android.models.radio

data class SongVoteModel(val down: Int, val up: Int)
