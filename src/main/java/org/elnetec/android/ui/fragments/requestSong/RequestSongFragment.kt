/*
 * Builds the song request screen: a search field, page tabs and a pager of song lists. Submitting
 * a search hides the keyboard, logs a Firebase search event and asks RequestSongViewModel for page
 * 0 with that query. Each pageCount value then replaces the pager adapter with that many
 * SongListTabFragment pages, each given its position and the search text. The tabs follow the
 * pager through setupWithViewPager, and a tab listener moves the pager to a selected tab. The
 * binding is valid only between onCreateView and onDestroyView, where the listeners are detached
 * before it is cleared.
 */
package org.elnetec.android.ui.fragments.requestSong

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import org.elnetec.android.R
import org.elnetec.android.databinding.FragmentRequestSongBinding

class RequestSongFragment : Fragment() {

    private var _binding: FragmentRequestSongBinding? = null
    /**
     * Throws if used outside the view lifecycle, e.g. from a late callback after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var tabsListener: TabLayout.OnTabSelectedListener
    private lateinit var viewModel: RequestSongViewModel

    private fun logAnalytics(context: Context, query: String) {
        val bundleAnalytics = Bundle()
        bundleAnalytics.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundleAnalytics)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so it survives configuration changes.
        viewModel = ViewModelProvider(this).get(RequestSongViewModel::class.java)

        _binding = FragmentRequestSongBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.searchSongEditText.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    textView: TextView?,
                    actionId: Int, keyEvent: KeyEvent?
                ): Boolean {
                    // Only the search action is consumed; returning false leaves other actions to
                    // the default handling.
                    return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val searchSongEditText = binding.searchSongEditText
                        searchSongEditText.clearFocus()
                        val imm: InputMethodManager =
                            textView?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(searchSongEditText.windowToken, 0)
                        val query = textView!!.text.toString()
                        logAnalytics(textView.context, query)
                        // Starts again from page 0; the pageCount result then rebuilds the pager.
                        viewModel.getSongRequestList(0, query)
                        true
                    } else {
                        false
                    }
                }
            })

        binding.searchSongEditText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                val searchSongEditText = binding.searchSongEditText
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // compoundDrawables index 2 is the right drawable. A release inside its width,
                    // measured from the right edge, clears the text.
                    if (motionEvent.x >= (searchSongEditText.width -
                                searchSongEditText.compoundDrawables[2].bounds.width())
                    ) {
                        searchSongEditText.setText("")
                        view.performClick()
                    }
                }
                // Returns false so the EditText still handles the touch itself, e.g. cursor
                // placement and focus.
                return false
            }
        })
        // Tabs are created from the adapter's page titles and change whenever the adapter is
        // replaced.
        binding.tabs.setupWithViewPager(binding.songPager)

        tabsListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // ignore tab selection.
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // ignore tab selection.
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val position = tab.position
                    // True makes the pager scroll to the page with an animation.
                    binding.songPager.setCurrentItem(position, true)
                }
            }
        }
        binding.tabs.addOnTabSelectedListener(tabsListener)
        viewModel.songList.observe(viewLifecycleOwner, {

        })
        viewModel.pageCount.observe(viewLifecycleOwner, {
            // The query is read from the field when the count arrives, so the new pages all search
            // for the same text.
            val query = binding.searchSongEditText.text.toString()
            val fragmentManager = this.childFragmentManager
            if (fragmentManager != null) {
                binding.songPager.adapter = ScreenSlidePagerAdapter(fragmentManager, it, query)
                binding.songPager.adapter?.notifyDataSetChanged()
            }
        })
        // First load, with no search filter.
        viewModel.getSongRequestList(0, null)
        return view
    }

    override fun onDestroyView() {
        // Listeners are removed before the binding is dropped so they do not outlive the view.
        binding.searchSongEditText.setOnEditorActionListener(null)
        binding.searchSongEditText.setOnTouchListener(null)
        binding.tabs.removeOnTabSelectedListener(tabsListener)
        _binding = null
        super.onDestroyView()
    }

    private inner class ScreenSlidePagerAdapter(
        fm: FragmentManager,
        private val pageCount: Int,
        private val query: String?
    ) :
        FragmentStatePagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are 1-based, so position 0 shows as page 1.
            return resources.getString(R.string.page_number, position + 1)
        }

        override fun getCount(): Int = pageCount

        override fun getItem(position: Int): Fragment {
            return SongListTabFragment(position = position, query)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Marks every page as stale, so notifyDataSetChanged recreates fragments instead of
            // keeping ones built for an old query.
            return POSITION_NONE
        }
    }
}
