/*
 * Builds the navigation actions the home screen can fire, all created through companion factories
 * since the constructor is private. Five actions carry no arguments and wrap only an action id in
 * ActionOnlyNavDirections. startArchiveFragment carries one string, which StartArchiveFragment
 * puts into the argument Bundle. The destination must read it back under the same key.
 */
package org.elnetec.android.ui.fragments.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.elnetec.android.R

class HomeFragmentDirections private constructor() {
    private data class StartArchiveFragment(val StringAlias: String) : NavDirections {
        override val actionId = R.id.startArchiveFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is the literal text "@string/alias", not a resolved string resource, so
                // the receiver must use this exact text.
                result.putString("@string/alias", this.StringAlias)
                return result
            }
    }

    companion object {
        fun startSongRequestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startSongRequestFragment)

        fun startRecentSongsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startRecentSongsFragment)

        fun startScheduleFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startScheduleFragment)

        fun startCategoriesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startCategoriesFragment)

        fun startRadioFragment(): NavDirections = ActionOnlyNavDirections(R.id.startRadioFragment)

        fun startArchiveFragment(StringAlias: String): NavDirections =
            StartArchiveFragment(StringAlias)
    }
}
