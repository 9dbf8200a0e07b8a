/*
 * Holds one rendered string read from the JSON key rendered, with a default when that key is
 * absent.
 */
package org.elnetec.android.models.elnetec

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity
data class Guid(@SerializedName("rendered")
                val rendered: String="")
