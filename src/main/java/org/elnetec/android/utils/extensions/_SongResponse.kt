/*
 * Gives the time left of the first result, or null when it is absent.
 */
package org.elnetec.android.utils.extensions

import java.util.Calendar
import org.elnetec.android.models.radio.SongResponse

fun SongResponse.getNextUpdateTime(calendar: Calendar): Long? {
    return results?.firstOrNull()?.run {
        if (length != null && timestamp != null) {
            // Example: length 180000, timestamp 1000, now 61000 gives 120000.
            length!! - (calendar.timeInMillis - timestamp!!)
        } else {
            null
        }
    }
}
