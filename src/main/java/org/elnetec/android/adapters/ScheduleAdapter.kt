/*
 * Shows schedule blocks, each row holding the block title and one ScheduleEventItemView per
 * weekday on which the block occurs. Each new holder paints its circle view a random opaque color
 * once. On bind, the row's container is emptied, the block's dates are grouped by weekday name and
 * one child view is added for each group.
 */
package org.elnetec.android.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Random
import kotlin.Pair
import org.elnetec.android.databinding.ScheduleListItemBinding
import org.elnetec.android.models.radio.BlockEvent
import org.elnetec.android.ui.fragments.schedule.ScheduleEventItemView

class ScheduleAdapter(val list: List<BlockEvent>) :
        RecyclerView.Adapter<ScheduleAdapter.MyViewHolder>() {

    /**
     * Each RGB channel is drawn from 0 to 255 with full alpha; it is called only from the holder's
     * init, so the color stays with the holder.
     */
    private fun getRandomColor(): Int {
        val random = Random()
        return Color.argb(
                255,
                random.nextInt(256),
                random.nextInt(256),
                random.nextInt(256)
        )
    }

    inner class MyViewHolder(val binding: ScheduleListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            binding.circleImageView.setBackgroundColor(getRandomColor())
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding =
                ScheduleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.scheduleTitle.text = list[position]?.title

        val ll = holder.binding.scheduleEventRow
        // Holders are recycled, so without clearing, the new block's weekday views would be added
        // after the old block's.
        ll.removeAllViews()
        val event = list[position]
        if (event != null) {
            // Group the schedule dates by day of week, keeping their order
            val map = LinkedHashMap<String, MutableList<Date>>()
            for (date in event.scheduleList) {
                // "EEE" formats the abbreviated weekday name in the default locale. Example: dates
                // on Monday 9:00, Tuesday 9:00 and Monday 18:00 give the keys "Mon" and "Tue",
                // with Monday holding two dates; the LinkedHashMap keeps first-seen order, so
                // Monday comes before Tuesday.
                val key = SimpleDateFormat("EEE").format(date)
                val scheduleEventsList = map[key] ?: mutableListOf()
                scheduleEventsList.add(date)
                map[key] = scheduleEventsList
            }
            for ((key, value) in map) {
                // Each child gets the weekday label and its dates as a pair, built in code with no
                // attribute set.
                ll.addView(ScheduleEventItemView(ll.context, null, Pair(key, value)))
            }
        }
    }
}
