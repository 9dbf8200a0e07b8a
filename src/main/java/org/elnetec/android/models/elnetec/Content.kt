/*
 * Holds a rendered text body and its protected flag, read from JSON.
 */
package org.elnetec.android.models.elnetec

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity
data class Content(@SerializedName("rendered") val rendered: String="",
                   @SerializedName("protected") val `protected`: Boolean = false)
