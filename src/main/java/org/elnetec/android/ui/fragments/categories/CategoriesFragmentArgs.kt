/*
 * Carries one string navigation argument for the categories screen, stored in a Bundle under the
 * key "@string/category" and defaulting to "0".
 */
package org.elnetec.android.ui.fragments.categories

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoriesFragmentArgs(
    val StringCategory: String = "0"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("@string/category", this.StringCategory)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFragmentArgs {
            bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
            return CategoriesFragmentArgs(
                if (bundle.containsKey("@string/category")) {
                    // A missing key yields "0", but a key that is present with a null value throws
                    // IllegalArgumentException instead of falling back.
                    bundle.getString("@string/category") ?: throw IllegalArgumentException(
                        "Argument \"@string/category\" is marked as non-null but was passed a null value."
                    )
                } else "0"
            )
        }
    }
}
