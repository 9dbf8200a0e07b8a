package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Class for files field of video config.
 */
data class Files(
        @field:SerializedName("progressive") val progressive: List<ProgressiveItem>?,
        @field:SerializedName("dash") val dash: Dash?,
        @field:SerializedName("hls") val hls: Hls?
)
