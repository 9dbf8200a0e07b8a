/*
 * Provides a navigation action with no arguments to the start-category destination, and the class
 * cannot be instantiated.
 */
package org.elnetec.android.ui.fragments.categories

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.elnetec.android.R

class CategoriesFragmentDirections private constructor() {
    companion object {
        fun startCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.startCategoryFragment)
    }
}
