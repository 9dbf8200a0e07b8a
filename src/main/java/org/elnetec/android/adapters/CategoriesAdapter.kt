/*
 * Binds a fixed list of posts to category rows in a RecyclerView. Each row shows the cleaned
 * title, a subtitle built from the post's format, a thumbnail loaded by Glide and a reformatted
 * date. A now-playing marker appears when the post's id matches the audio post id held by
 * AppHelper. The row count comes straight from the list, which is only read here. Tapping a row's
 * card hands the post and the view's navigation controller to launchIntent.
 */
package org.elnetec.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.ParseException
import java.text.SimpleDateFormat
import org.elnetec.android.R
import org.elnetec.android.databinding.CategoriesViewItemBinding
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.extensions.cleanHtmlBasic
import org.elnetec.android.utils.extensions.getFormat
import org.elnetec.android.utils.extensions.getSubtitle
import org.elnetec.android.utils.extensions.launchIntent
import org.elnetec.android.utils.extensions.removeCdnUrl

class CategoriesAdapter(private val list: List<Post>) :
    RecyclerView.Adapter<CategoriesAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = CategoriesViewItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    /**
     * Each holder looks up AppHelper once when it is created and keeps that reference, so
     * rebinding a recycled holder reuses it instead of fetching it for every row.
     */
    inner class MyViewHolder(var binding: CategoriesViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val appHelper: AppHelper? = AppHelper.getInstance(
            binding.root.context.applicationContext
        )
    }

    /**
     * Turns a zoneless timestamp such as one ending in T14:30:00 into a readable form; that time
     * comes out as 02:30 PM, because the output pattern uses a 12-hour clock with an AM/PM marker.
     * A null date also gives an empty string.
     */
    private fun formatDates(date: String?): String {
        var parsedDate = ""
        if (date != null) {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val output = SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a")
            try {
                val postDate = input.parse(date)
                parsedDate = output.format(postDate)
            } catch (pe: ParseException) {
                // An unparsable date is shown as an empty string
            }
        }
        return parsedDate
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val binding = holder.binding
        val post = list[position]
        val resources = holder.binding.root.resources
        val title = post.title

        // The title is set only when both the title and its rendered text exist; otherwise the
        // text view is left untouched.
        if (title != null) {
            val renderedTitle = title.rendered
            if (renderedTitle != null) {
                binding.postTitle.text = renderedTitle.cleanHtmlBasic()
            }
        }

        // Without an AppHelper the id falls back to 0.
        val currentAudioPostId = holder.appHelper?.currentAudioPostId ?: 0

        // Both views get a visibility in each branch because holders are recycled and would
        // otherwise keep a previous row's marker.
        if (currentAudioPostId == post.id) {
            binding.nowPlaying.visibility = View.VISIBLE
            binding.nowPlayingBackground.visibility = View.VISIBLE
        } else {
            binding.nowPlaying.visibility = View.GONE
            binding.nowPlayingBackground.visibility = View.GONE
        }

        binding.postSubTitle.text = post.getSubtitle(
            resources,
            post.getFormat()
        ).cleanHtmlBasic()
        binding.postSubTitle.visibility = View.VISIBLE
        // A null thumbnail is passed to Glide unchanged; only a non-null URL goes through
        // removeCdnUrl.
        var thumbUrl = post.thumbnail
        if (thumbUrl != null) {
            thumbUrl = thumbUrl.removeCdnUrl()
        }
        Glide.with(holder.itemView)
            .load(thumbUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.default_placeholder)
            .into(binding.image)
        binding.postDate.text = formatDates(post.date)
        binding.postCard.setOnClickListener {
            post.launchIntent(it.context, Navigation.findNavController(it))
        }
    }
}
