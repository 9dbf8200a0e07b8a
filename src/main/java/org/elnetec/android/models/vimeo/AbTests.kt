/*
 * Gson maps the JSON keys "chromecast" and "stats_fresnel" to nested objects here, and either may
 * be null.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class AbTests(
    @SerializedName("chromecast")
    val chromecast: Chromecast?,
    @SerializedName("stats_fresnel")
    val statsFresnel: StatsFresnel?
)
