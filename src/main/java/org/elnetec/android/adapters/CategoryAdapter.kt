/*
 * Binds Post items into cards with a title, subtitle, thumbnail, formatted date and a now-playing
 * marker. For each row, onBindViewHolder reads the post and fills text through HTML-cleaning
 * helpers. It compares the post id with the audio post id held by AppHelper to show or hide the
 * marker. Images load through Glide, and formatDates converts the raw timestamp. Taps go to
 * Post.launchIntent with the NavController passed in at construction.
 */
package org.elnetec.android.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.ParseException
import java.text.SimpleDateFormat
import org.elnetec.android.R
import org.elnetec.android.databinding.CategoryViewItemBinding
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.extensions.cleanHtmlBasic
import org.elnetec.android.utils.extensions.getFormat
import org.elnetec.android.utils.extensions.getSubtitle
import org.elnetec.android.utils.extensions.launchIntent
import org.elnetec.android.utils.extensions.removeCdnUrl

class CategoryAdapter(
    private val list: List<Post>,
    private val navController: NavController
) :
    RecyclerView.Adapter<CategoryAdapter.MyViewHolder>() {
    inner class MyViewHolder(var binding: CategoryViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The helper supplies currentAudioPostId, which onBindViewHolder uses to decide whether
         * this row is the one now playing.
         */
        val appHelper = AppHelper.getInstance(binding.root.context.applicationContext)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = CategoryViewItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    /**
     * Parses a timestamp in the yyyy-MM-dd'T'HH:mm:ss form and reformats it as weekday, day,
     * month, year and 12-hour time with an AM/PM marker. The default locale and time zone apply. A
     * null or unparseable input yields an empty string, leaving the date field blank instead of
     * failing the bind.
     */
    private fun formatDates(date: String?): String {
        var formattedDate = ""
        if (date != null) {
            run {
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    formattedDate =
                        SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a").format(sdf.parse(date))
                } catch (ignored: ParseException) {
                }
            }
        }
        return formattedDate
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val binding = holder.binding
        val post = list[position]

        val resources: Resources = holder.binding.root.resources

        if (post.title != null && post.title!!.rendered != null) {
            binding.postTitle.text = post.title!!.rendered?.let { it.cleanHtmlBasic() }
        }


        // A missing helper or missing id falls back to 0.
        val currentId = holder.appHelper?.currentAudioPostId ?: 0

        // Both indicator views are set in every bind because holders are recycled; otherwise a row
        // could keep the marker from a post it showed earlier.
        if (post.id == null || currentId != post.id) {
            binding.nowPlaying.visibility = View.GONE
            binding.nowPlayingBackground.visibility = View.GONE
        } else {
            binding.nowPlaying.visibility = View.VISIBLE
            binding.nowPlayingBackground.visibility = View.VISIBLE
        }

        binding.postSubTitle.text = post.getSubtitle(
            resources,
            post.getFormat()
        ).cleanHtmlBasic()
        binding.postSubTitle.visibility = View.VISIBLE

        // A null URL is still handed to Glide, so a recycled image view is reset and does not keep
        // the previous row's picture.
        val thumbnailUrl: String? = if (post.thumbnail != null) {
            post.thumbnail!!.removeCdnUrl()
        } else {
            null
        }

        Glide
            .with(holder.itemView)
            .load(thumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.default_placeholder)
            .into(binding.image)

        binding.postDate.text = formatDates(post.date)

        // Routing is left to launchIntent, which receives the adapter's NavController along with
        // the view's context.
        binding.postCard.setOnClickListener { view ->
            post.launchIntent(view.context, navController)
        }
    }
}
