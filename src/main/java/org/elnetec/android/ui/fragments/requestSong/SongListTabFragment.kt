/*
 * Shows one page of requestable songs, loaded through SongListTabFragmentViewModel when the view
 * is created. The page position and search query passed to the constructor are read back from the
 * arguments. The position times the page limit gives the offset, so position 2 asks for the songs
 * that start at twice the limit. Each list the view model publishes replaces the adapter, hides
 * the progress bar and shows the no-songs message when the list is empty.
 */
package org.elnetec.android.ui.fragments.requestSong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import org.elnetec.android.adapters.RequestSongsListAdapter
import org.elnetec.android.databinding.FragmentSongRequestPageBinding
import org.elnetec.android.utils.Constants

class SongListTabFragment(position:Int = 0, searchQuery:String? = null) : Fragment() {

    // Kept in the arguments, which a fragment recreated by the system gets back after its
    // no-argument constructor has run.
    init {
        arguments = bundleOf("position" to position, "searchQuery" to searchQuery)
    }

    private var _binding: FragmentSongRequestPageBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var viewModel: SongListTabFragmentViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the view model to this fragment, so each tab keeps its
        // own list.
        viewModel = ViewModelProvider(this).get(SongListTabFragmentViewModel::class.java)
        _binding = FragmentSongRequestPageBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val songsListRecyclerView = binding.songsListRecyclerView
        songsListRecyclerView.layoutManager = LinearLayoutManager(songsListRecyclerView.context)
        songsListRecyclerView.itemAnimator = DefaultItemAnimator()

        // Tying the observer to viewLifecycleOwner stops updates after onDestroyView, when binding
        // would throw on the nulled _binding.
        viewModel.songList.observe(viewLifecycleOwner, {
            binding.songsListRecyclerView.invalidate()
            binding.songsListRecyclerView.adapter = RequestSongsListAdapter(it)
            binding.songsListRecyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE

            binding.noSongsErrorMessage.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        })

        // Each tab shows one page of 50 songs
        viewModel.getSongRequestList(requireArguments().getInt("position")*Constants.REQUEST_PAGE_SONG_LIMIT,
                requireArguments().getString("searchQuery"))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
