/*
 * Provides argument-free navigation actions from the radio screen, built as NavDirections from two
 * action IDs.
 */
package org.elnetec.android.ui.fragments.radio

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.elnetec.android.R

/**
 * The private constructor leaves the companion factories as the only way to get the directions.
 */
class RadioFragmentDirections private constructor() {
    companion object {
        fun startSongRequestFragment(): NavDirections = ActionOnlyNavDirections(R.id.startSongRequestFragment)
        fun startRecentSongsFragment(): NavDirections = ActionOnlyNavDirections(R.id.startRecentSongsFragment)
    }
}
