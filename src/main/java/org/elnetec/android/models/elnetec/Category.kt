/*
 * Describes one category as a Room table row keyed by id, which defaults to 0; every other column
 * is nullable, so absent values stay null.
 */
package org.elnetec.android.models.elnetec

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Category(@PrimaryKey val id: Int?=0,
                    val parent: Int?,
                    val count:Int?,
                    val link:String?,
                    val name: String?,
                    val description:String?,
                    val taxonomy:String?,
                    val slug:String?)
