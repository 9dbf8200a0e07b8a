/*
 * Builds the navigation requests that the schedule screen passes to the Navigation component to
 * move to other destinations. The outer constructor is private, so callers use only the
 * companion's factory functions. Three of these return ActionOnlyNavDirections, which carry just
 * an action ID. The other seven wrap a private data class that also carries a category string.
 * Each data class rebuilds its argument Bundle on every read and stores the category under one
 * shared key, which the receiving fragments must read back.
 */
package org.elnetec.android.ui.fragments.schedule

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.elnetec.android.R

/**
 * Navigation targets reachable from the schedule fragment
 */
class ScheduleFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same category compare equal, and the default "0"
     * applies when no category is given.
     */
    private data class StartCategoriesFragment(private val StringCategory: String = "0") :
        NavDirections {
        /**
         * A fresh Bundle is built on each read, so changes made to a returned Bundle do not carry
         * into the next read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The key is the literal text "@string/category", not a resolved resource, and all
            // seven classes use it; for example, startVideoFragment("3") yields a Bundle mapping
            // that key to "3".
            result.putString("@string/category", this.StringCategory)
            return result
        }

        /**
         * Selects which navigation action the request triggers, paired with the argument Bundle
         * above.
         */
        override val actionId: Int get() = R.id.startCategoriesFragment
    }

    private data class StartAudioFragment(private val StringCategory: String = "0") : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("@string/category", this.StringCategory)
            return result
        }

        override val actionId: Int get() = R.id.startAudioFragment
    }

    private data class StartAudioBooksFragment(private val StringCategory: String = "0") :
        NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("@string/category", this.StringCategory)
            return result
        }

        override val actionId: Int get() = R.id.startAudioBooksFragment
    }

    private data class StartRadioShowFragment(private val StringCategory: String = "0") :
        NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("@string/category", this.StringCategory)
            return result
        }

        override val actionId: Int get() = R.id.startRadioShowFragment
    }

    private data class StartSundaySchoolFragment(private val StringCategory: String = "0") :
        NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("@string/category", this.StringCategory)
            return result
        }

        override val actionId: Int get() = R.id.startSundaySchoolFragment
    }

    private data class StartRecitationsFragment(private val StringCategory: String = "0") :
        NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("@string/category", this.StringCategory)
            return result
        }

        override val actionId: Int get() = R.id.startRecitationsFragment
    }

    private data class StartVideoFragment(private val StringCategory: String = "0") :
        NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("@string/category", this.StringCategory)
            return result
        }

        override val actionId: Int get() = R.id.startVideoFragment
    }

    companion object {
        /**
         * Action-only requests carry an empty argument Bundle, so the destinations of these three
         * actions receive no category.
         */
        fun startSongRequestFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startSongRequestFragment)

        fun startRecentSongsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startRecentSongsFragment)

        fun startScheduleFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startScheduleFragment)

        /**
         * Omitting the argument gives category "0", the same default the data class declares.
         */
        fun startCategoriesFragment(StringCategory: String = "0"): NavDirections =
            StartCategoriesFragment(StringCategory)

        fun startAudioFragment(StringCategory: String = "0"): NavDirections =
            StartAudioFragment(StringCategory)

        fun startAudioBooksFragment(StringCategory: String = "0"): NavDirections =
            StartAudioBooksFragment(StringCategory)

        fun startRadioShowFragment(StringCategory: String = "0"): NavDirections =
            StartRadioShowFragment(StringCategory)

        fun startSundaySchoolFragment(StringCategory: String = "0"): NavDirections =
            StartSundaySchoolFragment(StringCategory)

        fun startRecitationsFragment(StringCategory: String = "0"): NavDirections =
            StartRecitationsFragment(StringCategory)

        /**
         * Like the other category factories, it exposes only the NavDirections interface and keeps
         * the data class type private.
         */
        fun startVideoFragment(StringCategory: String = "0"): NavDirections =
            StartVideoFragment(StringCategory)
    }
}
