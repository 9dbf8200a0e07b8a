/*
 * Shows the list of recently played songs. On each resume it asks the view model to fetch the
 * list, and while its view exists it also takes SongResponse objects posted on the default
 * EventBus and hands them to the same view model update. The view model publishes the list through
 * LiveData, and each emission swaps in a new adapter, hides the progress bar and reveals the list
 * and separator line. Bus registration in onCreateView is undone in onDestroyView, so it lasts
 * exactly as long as the binding.
 */
package org.elnetec.android.ui.fragments.songHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import org.elnetec.android.adapters.RecentSongsRadioAdapter
import org.elnetec.android.databinding.FragmentSongHistoryBinding
import org.elnetec.android.models.radio.SongResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SongHistoryFragment : Fragment() {

    private lateinit var viewModel: SongHistoryViewModel

    private var _binding: FragmentSongHistoryBinding? = null
    /**
     * Valid only between the inflate in onCreateView and onDestroyView; any use outside that span
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        viewModel = ViewModelProvider(this).get(SongHistoryViewModel::class.java)

        EventBus.getDefault().register(this)

        _binding = FragmentSongHistoryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.recentSongsRecyclerView.layoutManager = LinearLayoutManager(root.context)
        binding.recentSongsRecyclerView.itemAnimator = DefaultItemAnimator()

        // Tied to the view lifecycle, so no emission arrives after onDestroyView has cleared the
        // binding.
        viewModel.songList.observe(viewLifecycleOwner, Observer { songList ->
            binding.recentSongsRecyclerView.invalidate()
            // Each emission builds a new adapter from the full list instead of updating the old
            // one.
            binding.recentSongsRecyclerView.adapter = RecentSongsRadioAdapter(songList)
            binding.recentSongsRecyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.separatorLine.visibility = View.VISIBLE
        })
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list is refetched each time, not only on
        // first show.
        viewModel.getRecentSongs()
    }

    @Subscribe
    fun onEvent(response: SongResponse) {
        viewModel.updateList(response)
    }

    override fun onDestroyView() {
        // Unregistering before the binding is cleared stops bus events from arriving for a
        // destroyed view.
        EventBus.getDefault().unregister(this)
        _binding = null
        super.onDestroyView()
    }
}
