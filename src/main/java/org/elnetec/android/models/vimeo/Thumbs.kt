/*
 * Gson reads a JSON object whose keys "640", "960" and "base" map to small, large and base.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Thumbs(
	@field:SerializedName("640")
	val small: String? = "",

	@field:SerializedName("960")
	val large: String? = "",

	@field:SerializedName("base")
	val base: String? = ""
)
