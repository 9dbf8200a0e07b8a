package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * Store data for owner field of video config.
 */
data class Owner(
        @field:SerializedName("account_type") val accountType: String? = "",
        @field:SerializedName("img") val img: String? = "",
        @field:SerializedName("name") val name: String? = "",
        @field:SerializedName("id") val id: Int? = 0,
        @field:SerializedName("url") val url: String? = "",
        @field:SerializedName("img_2x") val img2x: String? = ""
)
