/*
 * Gson fills this from one JSON stream object, matching each field by its serialized key.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

/**
 * A missing key keeps its default of 0 or "", but an explicit JSON null sets the field to null.
 */
data class StreamsItem(
	@field:SerializedName("profile")
	val profile: Int? = 0,

	@field:SerializedName("fps")
	val fps: Int? = 0,

	@field:SerializedName("id")
	val id: Int? = 0,

	@field:SerializedName("quality")
	val quality: String? = ""
)
