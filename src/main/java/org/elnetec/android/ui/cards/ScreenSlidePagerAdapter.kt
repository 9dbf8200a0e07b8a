/*
 * Pages through a list of posts, one LatestPostsFragment per post, built from its position and its
 * id (0 when the id is null); every tab title is empty.
 */
package org.elnetec.android.ui.cards

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.ui.fragments.lastestposts.LatestPostsFragment

class ScreenSlidePagerAdapter(fm: FragmentManager, private val list: List<Post>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Fragment {
        return LatestPostsFragment().newInstance(position, list[position].id ?: 0)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }

    /**
     * Returning null keeps no adapter state to restore, so pages are rebuilt through getItem.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
