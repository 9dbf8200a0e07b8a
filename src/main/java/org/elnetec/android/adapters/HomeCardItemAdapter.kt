/*
 * Fills horizontal or grid cards with Post data: the title and format-based subtitle go through
 * cleanHtmlBasic, and the thumbnail loads via Glide with a placeholder. Taps hand the post and the
 * adapter's NavController to launchIntent, which chooses where to go. Unlike CategoryAdapter, it
 * shows no date and no now-playing state.
 */
package org.elnetec.android.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.elnetec.android.R
import org.elnetec.android.databinding.CardFavoriteItemCardBinding
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.utils.extensions.cleanHtmlBasic
import org.elnetec.android.utils.extensions.getFormat
import org.elnetec.android.utils.extensions.getSubtitle
import org.elnetec.android.utils.extensions.launchIntent
import org.elnetec.android.utils.extensions.removeCdnUrl

class HomeCardItemAdapter(
    private val list: List<Post>,
    private val navController: NavController
) :
    RecyclerView.Adapter<HomeCardItemAdapter.MyViewHolder>() {
    inner class MyViewHolder(var binding: CardFavoriteItemCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = CardFavoriteItemCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val binding = holder.binding

        val resources: Resources = holder.binding.root.resources

        val post = list[position]

        // The listener is rebound on each bind so that it captures the post currently at this
        // position.
        binding.cardItem.setOnClickListener { view ->
            post.launchIntent(view.context, navController)
        }

        // A missing title or rendered text sets the text to null, which clears any title left over
        // from a recycled card.
        binding.cardTitle.text = post.title?.rendered?.let { it.cleanHtmlBasic() }
        binding.cardSubtitle.text = post.getSubtitle(
            resources,
            post.getFormat()
        ).cleanHtmlBasic()

        // A missing thumbnail leaves the URL null; Glide still runs, so the recycled card's image
        // is reset.
        val thumbnailUrl: String? = post.thumbnail?.let { it.removeCdnUrl() }

        Glide
            .with(holder.itemView)
            .load(thumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.default_placeholder)
            .into(binding.cardImage)
    }
}
