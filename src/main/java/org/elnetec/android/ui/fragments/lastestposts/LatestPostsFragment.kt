/*
 * Shows one stored post as a tappable card. The post ID arrives in the fragment arguments and is
 * read in onCreate. It is passed to LatestPostsViewModel once the view is inflated. The view model
 * loads the post and publishes it through LiveData, and the observer fills in the subtitle, title
 * and thumbnail and wires the tap to open the post.
 */
package org.elnetec.android.ui.fragments.lastestposts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.elnetec.android.R
import org.elnetec.android.databinding.FragmentLatestPostsItemBinding
import org.elnetec.android.utils.extensions.getFormat
import org.elnetec.android.utils.extensions.getSubtitle
import org.elnetec.android.utils.extensions.launchIntent
import org.elnetec.android.utils.extensions.cleanHtmlBasic
import org.elnetec.android.utils.extensions.removeCdnUrl

class LatestPostsFragment : Fragment() {
    private var _binding: FragmentLatestPostsItemBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: LatestPostsViewModel
    private var postId =  0

    /**
     * Packs the position and post ID into an arguments Bundle, so the values survive when the
     * system re-creates the fragment.
     */
    fun newInstance(position : Int, postId : Int): LatestPostsFragment {
        val fg = LatestPostsFragment()
        val args = Bundle()
        args.putInt(POSITION, position)
        args.putInt(POST_ID, postId)
        fg.arguments = args
        return fg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave postId at 0, and that 0 is passed to getPost as it is.
        arguments?.apply {
            getInt(POSITION, 0)
            postId = getInt(POST_ID, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        viewModel = ViewModelProvider(this).get(LatestPostsViewModel::class.java)

        _binding = FragmentLatestPostsItemBinding.inflate(inflater, container, false)

        // The observer is bound to the view lifecycle, so it is dropped with the view and added
        // again with the next one; each emission re-renders all fields and replaces the click
        // listener.
        viewModel.post.observe(viewLifecycleOwner) {
                post ->
            binding.postSubtitle.text = post.getSubtitle(resources, post.getFormat()).cleanHtmlBasic()
            binding.postTitle.text = post.title?.rendered?.cleanHtmlBasic()
            // Glide.with(this) ties the request to this fragment's lifecycle; the placeholder
            // shows while loading and when the thumbnail is null.
            Glide.with(this)
                .load(post.thumbnail?.removeCdnUrl()).diskCacheStrategy((DiskCacheStrategy.AUTOMATIC))
                .placeholder(R.drawable.default_placeholder).into(binding.postImage)

            binding.postView.setOnClickListener {
                post.launchIntent(it.context, findNavController())
            }
        }
        // This runs on every view creation, so the post is read again when the fragment returns
        // from the back stack.
        viewModel.getPost(postId)
        return binding.root
    }

    companion object {
        const val POSITION = "position"
        const val POST_ID = "postId"
    }
}
