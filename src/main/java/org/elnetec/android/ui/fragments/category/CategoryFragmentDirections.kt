/*
 * Holds factory functions that each wrap one navigation action id in an ActionOnlyNavDirections,
 * with no arguments. The private constructor leaves the companion as the only way to reach them.
 */
package org.elnetec.android.ui.fragments.category

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.elnetec.android.R

class CategoryFragmentDirections private constructor() {
    companion object {
        /**
         * The result is meant to be passed to a NavController's navigate call.
         */
        fun startAudioPlayerActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.startAudioPlayerActivity)
        fun startYouTubeActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.startYouTubeActivity)
        fun startElnetecVideo(): NavDirections =
            ActionOnlyNavDirections(R.id.startElnetecVideo)
        fun startArticle(): NavDirections =
            ActionOnlyNavDirections(R.id.startArticle)
        fun startVimeoVideo(): NavDirections =
            ActionOnlyNavDirections(R.id.startVimeoVideo)
    }
}
