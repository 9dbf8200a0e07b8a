/*
 * Holds one playlist entry of a post, with a title and a file.
 */
package org.elnetec.android.models.elnetec

import androidx.room.Entity

@Entity
data class Song(val title: String?, val file: String?)
