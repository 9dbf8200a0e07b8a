/*
 * Builds one schedule row that shows an event's title and, below it, the event's times in short
 * local format, joined by commas.
 */
package org.elnetec.android.ui.fragments.schedule

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.elnetec.android.R

class ScheduleEventItemView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, event:Pair<String, List<Date>?>) : super(context, attrs) {
        val view = inflate(context, R.layout.schedule_event_item, this)

        val scheduleEventTitle = view.findViewById<TextView>(R.id.scheduleEventTitle)
        val scheduleEventSubTitle = view.findViewById<TextView>(R.id.scheduleEventSubTitle)

        var timeString = ""
        val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        // Sort by time of day, ignoring the date part
        val simpleDateFormat = SimpleDateFormat("HH:mm a")
        // A null time list leaves timeString empty, so the subtitle is blank.
        event.second?.sortedBy {
            // HH is zero-padded 24-hour time, so comparing the text orders by time of day: "09:30
            // AM" sorts before "14:00 PM", whatever the date.
            simpleDateFormat.format(it.time)
        }?.forEach {
            val time = dateFormat.format(it)
            timeString+="$time, "
        }

        scheduleEventTitle.text = event.first
        // This drops the trailing ", ". On an empty string it returns an empty string.
        scheduleEventSubTitle.text = timeString.dropLast(2)
    }
}
