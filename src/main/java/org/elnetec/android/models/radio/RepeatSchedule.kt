/*
 * Holds repeat settings read by Gson: integer lists keyed by string, and a minutes value.
 */
package org.elnetec.android.models.radio

import com.google.gson.annotations.SerializedName

data class RepeatSchedule(@SerializedName("repeat_days") val repeatDays: Map<String, List<Int>>?,
                          @SerializedName("repeat_minutes") val repeatMinutes: Int?)
