/*
 * Fills the home screen's favorites, latest-posts and radio cards from HomeViewModel LiveData and
 * from EventBus events. onCreateView builds the binding, registers on the bus and attaches
 * observers, onResume asks the view model to reload all three data sets, and each result comes
 * back through its observer. The bus delivers loading progress and song responses straight to the
 * cards, bypassing the view model. The binding lives only from onCreateView to onDestroyView.
 */
package org.elnetec.android.ui.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.elnetec.android.databinding.FragmentHomeBinding
import org.elnetec.android.models.elnetec.ProgressBarMessage
import org.elnetec.android.models.radio.Song
import org.elnetec.android.models.radio.SongResponse
import org.elnetec.android.ui.cards.FavoritesCard
import org.elnetec.android.ui.cards.LatestPostsCard
import org.elnetec.android.ui.cards.RadioNowPlaying
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read while _binding is null, i.e. before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: HomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Pairs with the unregister in onDestroyView, so bus events reach the handlers only while
        // the view exists.
        EventBus.getDefault().register(this)

        viewModel.favoritePostList.observe(viewLifecycleOwner) {
            binding.favoritesCard.setData(childFragmentManager, it)
            // An empty favorites list hides the card entirely rather than showing it blank.
            binding.favoritesCard.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.latestPostList.observe(viewLifecycleOwner) {
            binding.latestCard.setData(childFragmentManager, it)
        }
        viewModel.radioSong.observe(viewLifecycleOwner) {
            with(binding.radioLiveCard) {
                setData(it)
                // The card is shown once any song value is emitted.
                visibility = View.VISIBLE
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen re-fetches all three data sets.
        viewModel.getFavorites()
        viewModel.getNewestPosts()
        viewModel.getRecentRadioSongs()
    }

    override fun onDestroyView() {
        // Unregistering before _binding is cleared keeps the @Subscribe handlers from reading a
        // null binding.
        EventBus.getDefault().unregister(this)
        binding.radioLiveCard.onDestroy()
        _binding = null
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(message: ProgressBarMessage) {
        binding.latestCard.setProgressData(message)
    }

    @Subscribe
    fun onEvent(response: SongResponse) {
        // Passes the first result, or null when results is null or empty.
        binding.radioLiveCard.setData(response.results?.firstOrNull())
    }
}
