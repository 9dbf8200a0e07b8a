/*
 * Carries the single required alias argument for the archive screen to and from a Bundle or a
 * SavedStateHandle, always under the literal key text @string/alias. Both readers throw
 * IllegalArgumentException when the key is missing or holds null, so a built instance always has a
 * non-null alias.
 */
package org.elnetec.android.ui.fragments.archive

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ArchiveFragmentArgs(
  val StringAlias: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("@string/alias", this.StringAlias)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("@string/alias", this.StringAlias)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArchiveFragmentArgs {
      // Sets this class's loader on the bundle before it is read, so its contents unparcel with
      // it.
      bundle.setClassLoader(ArchiveFragmentArgs::class.java.classLoader)
      val __StringAlias : String?
      if (bundle.containsKey("@string/alias")) {
        __StringAlias = bundle.getString("@string/alias")
        if (__StringAlias == null) {
          throw IllegalArgumentException("Argument \"@string/alias\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/alias\" is missing and does not have an android:defaultValue")
      }
      return ArchiveFragmentArgs(__StringAlias)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArchiveFragmentArgs {
      val __StringAlias : String?
      if (savedStateHandle.contains("@string/alias")) {
        // contains is true even when null is stored under the key, so the null check below is
        // still needed.
        __StringAlias = savedStateHandle["@string/alias"]
        if (__StringAlias == null) {
          throw IllegalArgumentException("Argument \"@string/alias\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"@string/alias\" is missing and does not have an android:defaultValue")
      }
      return ArchiveFragmentArgs(__StringAlias)
    }
  }
}
