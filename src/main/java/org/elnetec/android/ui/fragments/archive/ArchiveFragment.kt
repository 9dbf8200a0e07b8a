/*
 * Builds the archive screen as a tabbed pager of eight categories, each page a CategoriesFragment
 * given its tab index and category id. If the fragment's arguments hold a value under the alias
 * key, the activity's deep link goes to the view model to be resolved into a post. Otherwise the
 * pager selects the tab whose deep link matches that URI. Resolved posts come back through
 * LiveData and are launched with the nav controller. The binding exists only between onCreateView
 * and onDestroyView.
 */
package org.elnetec.android.ui.fragments.archive

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import org.elnetec.android.R
import org.elnetec.android.databinding.FragmentArchiveBinding
import org.elnetec.android.ui.fragments.categories.CategoriesFragment
import org.elnetec.android.utils.ReviewManager
import org.elnetec.android.utils.extensions.launchIntent

class ArchiveFragment : Fragment() {

    private var _binding: FragmentArchiveBinding? = null
    private lateinit var viewModel: ArchiveViewModel
    /**
     * Throws if read outside onCreateView to onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewModel =
            ViewModelProvider(this)[ArchiveViewModel::class.java]
        _binding = FragmentArchiveBinding.inflate(inflater, container, false)
        // Tied to the view lifecycle, so the observer stops with the view; null posts are ignored.
        viewModel.post.observe(viewLifecycleOwner, Observer {
            it?.let { post ->
                post.launchIntent(binding.root.context, findNavController())
            }
        })
        // Each tab holds a title, a category id for CategoriesFragment, a tab index and a full
        // deep link. The index must equal the tab's place in this list, because getDeeplinkTabPos
        // returns it as the pager item.
        var dest = listOf<NavigationTab>()
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.sermons),
                415,
                0,
                resources.getString(R.string.deeplink_sermons_full)
            )
        )
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.music),
                566,
                1,
                resources.getString(R.string.deeplink_music_full)
            )
        )
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.audio_books),
                564,
                2,
                resources.getString(R.string.deeplink_audio_books_full)
            )
        )
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.talk_shows),
                568,
                3,
                resources.getString(R.string.deeplink_radio_full)
            )
        )
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.sunday_school),
                541,
                4,
                resources.getString(R.string.deeplink_sunday_school_full)
            )
        )
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.recitations),
                551,
                5,
                resources.getString(R.string.deeplink_recitations_full)
            )
        )
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.video),
                565,
                6,
                resources.getString(R.string.deeplink_video_full)
            )
        )
        dest = dest.plus(
            NavigationTab(
                resources.getString(R.string.bible),
                1580,
                7,
                resources.getString(R.string.deeplink_bible_full)
            )
        )
        binding.archivePager.adapter = ScreenSlidePagerAdapter(
            fm = this.childFragmentManager,
            list = dest
        )
        // Tab labels come from the adapter's getPageTitle.
        binding.archiveTabs.setupWithViewPager(binding.archivePager)
        val data: Uri? = activity?.intent?.data
        // The key is the value of the alias string resource, looked up at runtime. With no
        // arguments, or without that key, the tab is chosen from the deep link instead.
        arguments?.apply {
            this.getString(getString(R.string.alias))?.let {
                // The string template turns the URI into text, so a missing intent URI arrives as
                // the text null.
                viewModel.getPostFromDeepLink("$data")
            } ?: run {
                binding.archivePager.setCurrentItem(getDeeplinkTabPos(
                    dest,data
                ), true)
            }
        }?: run {
            binding.archivePager.setCurrentItem(getDeeplinkTabPos(
            dest,data
        ), true)
        }
        // Runs on every view creation, not only the first.
        ReviewManager.requestAppReview(requireActivity())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Matches host plus path, with no scheme or query: host h and path /p give h/p, which is
     * compared exactly with each tab's deep link. The first match's position wins; a null URI or
     * no match gives 0, the first tab.
     */
    private fun getDeeplinkTabPos(list: List<NavigationTab>, uri: Uri?): Int {
        uri?.let {
            val path = uri.host + uri.path
            for (item in list) {
                if (path == item.deepLink) {
                    return item.position
                }
            }
        }
        return 0
    }

    /**
     * Shadows the cards package adapter of the same name inside this class. FragmentPagerAdapter
     * keeps visited page fragments in the fragment manager and detaches their views when they are
     * off screen.
     */
    private class ScreenSlidePagerAdapter(fm: FragmentManager, private val list: List<NavigationTab>): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getPageTitle(position: Int): CharSequence {
            return list[position].title
        }

        override fun getCount(): Int = list.size

        override fun getItem(position: Int): Fragment {
            return CategoriesFragment().newInstance(position, list[position].id)
        }
    }
}
