/*
 * Receives one JSON object through Gson, holding stream lists, CDN data and a default CDN name,
 * each key bound by SerializedName to a nullable property.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Dash(
        @SerializedName("streams_avc")
        val streamsAvc: List<StreamsAvcItem>?,
        @SerializedName("default_cdn")
        val defaultCdn: String? = "",
        @SerializedName("separate_av")
        val separateAv: Boolean? = false,
        @SerializedName("streams")
        val streams: List<StreamsItem>?,
        @SerializedName("cdns")
        val cdns: Cdns?
)
