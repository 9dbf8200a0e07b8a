/*
 * Groups two nested entries under "fastly_skyfire" and "akfire_interconnect_quic"; both are
 * nullable with no default, so Kotlin callers must pass them.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class Cdns(
    @SerializedName("fastly_skyfire")
    val fastlySkyfire: FastlySkyfire?,
    @SerializedName("akfire_interconnect_quic")
    val akfireInterconnectQuic: AkfireInterconnectQuic?
)
