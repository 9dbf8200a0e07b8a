/*
 * Shows a list of posts in a swipeable pager with dot tabs and left and right arrows, hiding any
 * arrow that cannot move further. Only the two-argument constructor inflates the layout and wires
 * the scroll listener and arrow clicks. setData stores the list, installs the adapter and sets the
 * arrows. After that, the scroll listener keeps the arrows in step as the user swipes.
 * onDetachedFromWindow removes the adapter, the listener and the click handlers again.
 */
package org.elnetec.android.ui.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import org.elnetec.android.databinding.CardFavoritesBinding
import org.elnetec.android.models.elnetec.Post

class FavoritesCard : CardView {

    /**
     * Assigned only in setData. A page scroll before that reads an unset lateinit field and
     * throws.
     */
    private lateinit var postList: List<Post>
    private lateinit var binding: CardFavoritesBinding
    private lateinit var listener: ViewPager.OnPageChangeListener

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CardFavoritesBinding.inflate(inflater, this, true)

        // onPageScrolled fires on every frame of a swipe, so the arrows follow the page at the
        // left edge of the view.
        listener = object :  ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                setupDots(position, postList.size)
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

        binding.favoritesCardPager.addOnPageChangeListener(listener)

        // Each arrow and its overlay both step one page in the given direction through
        // arrowScroll.
        binding.favoritesLeftArrow.setOnClickListener { binding.favoritesCardPager.arrowScroll(View.FOCUS_LEFT) }
        binding.favoritesLeftArrowOverlay.setOnClickListener { binding.favoritesCardPager.arrowScroll(View.FOCUS_LEFT) }
        binding.favoritesRightArrow.setOnClickListener { binding.favoritesCardPager.arrowScroll(View.FOCUS_RIGHT) }
        binding.favoritesRightArrowOverlay.setOnClickListener { binding.favoritesCardPager.arrowScroll(View.FOCUS_RIGHT) }
    }

    /**
     * Tabs are always shown, and only the arrows vary. With 5 posts: position 0 shows only the
     * right arrow, position 4 only the left, and position 2 both. With a count of 1 or 0, all four
     * arrow views are hidden.
     */
    private fun setupDots(position: Int, fragmentCount: Int) {
        binding.favoritesCardTabs.visibility = View.VISIBLE
        if (fragmentCount <= 1) {
            binding.favoritesLeftArrowOverlay.visibility = View.INVISIBLE
            binding.favoritesLeftArrow.visibility = View.INVISIBLE
            binding.favoritesRightArrowOverlay.visibility = View.INVISIBLE
            binding.favoritesRightArrow.visibility = View.INVISIBLE
        } else if (position == 0) {
            binding.favoritesLeftArrowOverlay.visibility = View.INVISIBLE
            binding.favoritesLeftArrow.visibility = View.INVISIBLE
            binding.favoritesRightArrowOverlay.visibility = View.VISIBLE
            binding.favoritesRightArrow.visibility = View.VISIBLE
        } else {
            // The end test reads postList.size, not fragmentCount. setData passes list.size right
            // after storing postList, so the two agree. With 2 posts, position 1 meets 1 >= 1 and
            // shows only the left arrow.
            if (position >= postList.size - 1) {
                binding.favoritesRightArrow.visibility = View.INVISIBLE
                binding.favoritesRightArrowOverlay.visibility = View.INVISIBLE
                binding.favoritesLeftArrow.visibility = View.VISIBLE
                binding.favoritesLeftArrowOverlay.visibility = View.VISIBLE
            } else {
                binding.favoritesLeftArrowOverlay.visibility = View.VISIBLE
                binding.favoritesRightArrowOverlay.visibility = View.VISIBLE
                binding.favoritesLeftArrow.visibility = View.VISIBLE
                binding.favoritesRightArrow.visibility = View.VISIBLE
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Setting the adapter to null releases the adapter built in setData.
        binding.favoritesCardPager.adapter = null
        binding.favoritesCardPager.removeOnPageChangeListener(listener)
        binding.favoritesLeftArrow.setOnClickListener(null)
        binding.favoritesLeftArrowOverlay.setOnClickListener(null)
        binding.favoritesRightArrow.setOnClickListener(null)
        binding.favoritesRightArrowOverlay.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * postList is stored before the adapter is set, so the scroll listener, which reads it,
     * already has a list once pages exist.
     */
    fun setData(manager: FragmentManager, list: List<Post>) {
        postList = list
        binding.favoritesCardPager.visibility = View.VISIBLE
        binding.favoritesCardPager.adapter = ScreenSlidePagerAdapter(manager, list)
        // The arrows are set at once from the pager's current page, without waiting for a scroll.
        val position: Int = binding.favoritesCardPager.currentItem
        setupDots(position, list.size)
        // setupWithViewPager builds one tab per adapter page, and these tabs act as the dots.
        binding.favoritesCardTabs.setupWithViewPager(binding.favoritesCardPager)
    }
}
