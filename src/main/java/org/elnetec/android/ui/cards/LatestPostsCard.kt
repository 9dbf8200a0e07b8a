/*
 * Shows the latest posts in a swipeable pager with dot tabs and left and right arrows, plus a
 * progress bar, percent text and message while pages load. setProgressData updates the bar and the
 * percent text as loading goes on. setData then installs the adapter, sets the arrows and hides
 * all three progress views. As on the favorites card, only the two-argument constructor inflates
 * the layout and wires the listeners, and the scroll listener reads postList, which setData
 * assigns.
 */
package org.elnetec.android.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import java.text.NumberFormat
import org.elnetec.android.databinding.CardLatestBinding
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.elnetec.ProgressBarMessage

class LatestPostsCard : CardView {
    private lateinit var binding: CardLatestBinding
    private lateinit var listener: ViewPager.OnPageChangeListener
    private lateinit var postList: List<Post>
    /**
     * The percent format multiplies by 100 and adds the locale's percent sign.
     */
    private val percentFormat = NumberFormat.getPercentInstance()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CardLatestBinding.inflate(inflater, this, true)
        // With one fraction digit allowed, 0.3754 formats as "37.5%" in an English locale.
        percentFormat.maximumFractionDigits = 1

        listener = object:  ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Runs on every frame of a swipe, so the arrows follow the page at the left edge
                // of the view.
                setupDots(position)
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }
        binding.cardPager.addOnPageChangeListener(listener)

        // Each arrow and its overlay both step one page through arrowScroll.
        binding.leftArrow.setOnClickListener { binding.cardPager.arrowScroll(View.FOCUS_LEFT) }
        binding.leftArrowOverlay.setOnClickListener { binding.cardPager.arrowScroll(View.FOCUS_LEFT) }
        binding.rightArrow.setOnClickListener { binding.cardPager.arrowScroll(View.FOCUS_RIGHT) }
        binding.rightArrowOverlay.setOnClickListener { binding.cardPager.arrowScroll(View.FOCUS_RIGHT) }
    }

    override fun onDetachedFromWindow() {
        // Setting the adapter to null releases the adapter built in setData.
        binding.cardPager.adapter = null
        binding.cardPager.removeOnPageChangeListener(listener)
        binding.leftArrow.setOnClickListener(null)
        binding.rightArrow.setOnClickListener(null)
        binding.leftArrowOverlay.setOnClickListener(null)
        binding.rightArrowOverlay.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    fun setData(manager: FragmentManager, list: List<Post>) {
        // postList is stored before the adapter is set, because setupDots and the scroll listener
        // read its size.
        postList = list
        binding.cardPager.visibility = View.VISIBLE
        binding.cardPager.adapter = ScreenSlidePagerAdapter(manager, list)
        val position: Int = binding.cardPager.currentItem
        setupDots(position)
        binding.cardTabs.setupWithViewPager(binding.cardPager)
        // Once data has arrived, the progress bar, percent text and message are all set to GONE.
        binding.progressBar.visibility = View.GONE
        binding.progressText.visibility = View.GONE
        binding.progressMessage.visibility = View.GONE
    }

    /**
     * Unlike the favorites card, there is no check for a single post. With 1 post, position 0
     * takes the first branch, so the right arrow still shows. With 4 posts, position 3 meets 3 >=
     * 3 and shows only the left arrow.
     */
    private fun setupDots(position: Int) {
        binding.cardTabs.visibility = View.VISIBLE
        if (position == 0) {
            binding.leftArrowOverlay.visibility = View.INVISIBLE
            binding.leftArrow.visibility = View.INVISIBLE
            binding.rightArrowOverlay.visibility = View.VISIBLE
            binding.rightArrow.visibility = View.VISIBLE
        } else if (position >= postList.size - 1) {
            binding.rightArrow.visibility = View.INVISIBLE
            binding.rightArrowOverlay.visibility = View.INVISIBLE
            binding.leftArrow.visibility = View.VISIBLE
            binding.leftArrowOverlay.visibility = View.VISIBLE
        } else {
            binding.leftArrowOverlay.visibility = View.VISIBLE
            binding.rightArrowOverlay.visibility = View.VISIBLE
            binding.leftArrow.visibility = View.VISIBLE
            binding.rightArrow.visibility = View.VISIBLE
        }
    }

    fun setProgressData(message: ProgressBarMessage) {
        val currentPage: Int = message.loadedPages
        val totalPages: Int = message.totalPages
        // Using the total as max lets the bar fill in proportion. For example, 3 of 8 loaded pages
        // fill three eighths.
        binding.progressBar.max = totalPages
        binding.progressBar.progress = currentPage
        // Both operands are converted to Double, so 3 of 8 gives 0.375 instead of the integer
        // result 0. A zero total yields an infinite or NaN value rather than an exception.
        val progressPercent: Double = currentPage.toDouble() / totalPages.toDouble()
        val percent: String = percentFormat.format(progressPercent)
        binding.progressText.text = percent
    }
}
