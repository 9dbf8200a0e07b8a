/*
 * Holds an event title together with its list of scheduled dates.
 */
package org.elnetec.android.models.radio

import java.util.Date

data class BlockEvent(val title: String, val scheduleList: List<Date>)
