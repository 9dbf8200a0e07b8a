/*
 * Shows recently played songs as list rows with title, author, cover image and a "minutes ago"
 * label. onCreateViewHolder inflates a row binding, and each new holder paints its circle view a
 * random opaque color once. onBindViewHolder fills the texts, calls getTimeAgoString for the label
 * and loads the cover with Glide unless the URL contains "nocover.png". A null list counts as zero
 * rows.
 */
package org.elnetec.android.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit
import org.elnetec.android.R
import org.elnetec.android.databinding.RecentSongListItemBinding
import org.elnetec.android.models.radio.Song

class RecentSongsRadioAdapter(var list: List<Song>?) :
        RecyclerView.Adapter<RecentSongsRadioAdapter.MyViewHolder>() {

    /**
     * Builds a fully opaque color with each RGB channel drawn from 0 to 255; since it runs only
     * from the holder's init, the color belongs to the recycled holder, not to the song shown in
     * it.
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

    inner class MyViewHolder(var binding: RecentSongListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        val calendar: Calendar = Calendar.getInstance()

        init {
            binding.circleImageView.setBackgroundColor(getRandomColor())
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding =
                RecentSongListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list?.get(position)
        holder.binding.radioItemName.text = item?.title
        holder.binding.radioItemSubtitle.text = item?.author
        getTimeAgoString(holder, position)

        // A null URL becomes an empty string, which lacks the marker and so still goes to Glide.
        val url = item?.imageUrl ?: ""
        if (!url.contains("nocover.png", true)) {
            Glide.with(holder.itemView).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.radioItemImage)
        } else {
            // Resource id 0 removes the cover a previously bound song left in this recycled view.
            holder.binding.radioItemImage.setImageResource(0)
        }
    }

    private fun getTimeAgoString(holder: MyViewHolder, position: Int) {
        // The holder's calendar is set to now on every bind, since a recycled holder outlives the
        // time it was created at.
        holder.calendar.timeInMillis = System.currentTimeMillis()
        val currentDate = holder.calendar.timeInMillis

        val song = list?.get(position)
        if (song != null) {
            // The song ended at its start timestamp plus its length
            val timestamp = song.timestamp
            // Example: a timestamp of 1,000,000 and a length of 180,000 put the end at 1,180,000;
            // with now at 1,300,000 the diff is 120,000 ms, or 2 minutes. With no timestamp the
            // end is 0, so the diff is the whole current epoch time.
            val startDate = if (timestamp != null) timestamp + (song.length ?: 0L) else 0L

            val diff = currentDate - startDate
            // toMinutes truncates, so 119,999 ms reads as 1 minute.
            val minutesAgo = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
            val minutesAgoText = holder.binding.root.resources
                    .getQuantityString(R.plurals.minutes_ago, minutesAgo, minutesAgo)
            holder.binding.radioItemTimeStamp.text = minutesAgoText
        }
    }
}
