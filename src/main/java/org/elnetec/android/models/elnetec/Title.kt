/*
 * Wraps a post title as its JSON rendered string.
 */
package org.elnetec.android.models.elnetec

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that omit rendered get an empty string.
 */
@Entity
data class Title(
    @SerializedName("rendered") val rendered: String = ""
)
