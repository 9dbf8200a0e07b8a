/*
 * Wraps the JSON avc array as a nullable list of integers.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class FileCodecs(
        @SerializedName("avc")
        val avc: List<Int>?
)
