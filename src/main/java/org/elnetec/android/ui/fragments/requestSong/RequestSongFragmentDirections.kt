/*
 * Builds the navigation directions for actions that leave the song request screen. Three actions
 * carry no arguments and use ActionOnlyNavDirections. Seven wrap a category string in a private
 * data class, which supplies a fresh Bundle holding that string under one shared key, along with
 * the action's id. Callers get these NavDirections from the companion functions and hand them to a
 * NavController.
 */
package org.elnetec.android.ui.fragments.requestSong

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.elnetec.android.R

/**
 * The private constructor means the class is never instantiated; only its companion functions are
 * used.
 */
class RequestSongFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument Bundle.
     */
    fun startSongRequestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.startSongRequestFragment)

    fun startRecentSongsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.startRecentSongsFragment)

    fun startScheduleFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.startScheduleFragment)

    fun startCategoriesFragment(
      StringCategory: String = "0",
    ): NavDirections = StartCategoriesFragment(StringCategory)

    fun startAudioFragment(
      StringCategory: String = "0",
    ): NavDirections = StartAudioFragment(StringCategory)

    fun startAudioBooksFragment(
      StringCategory: String = "0",
    ): NavDirections = StartAudioBooksFragment(StringCategory)

    fun startRadioShowFragment(
      StringCategory: String = "0",
    ): NavDirections = StartRadioShowFragment(StringCategory)

    fun startSundaySchoolFragment(
      StringCategory: String = "0",
    ): NavDirections = StartSundaySchoolFragment(StringCategory)

    fun startRecitationsFragment(
      StringCategory: String = "0",
    ): NavDirections = StartRecitationsFragment(StringCategory)

    fun startVideoFragment(
      StringCategory: String = "0",
    ): NavDirections = StartVideoFragment(StringCategory)
  }

  /**
   * Being a data class gives value equality, so two directions with the same category compare
   * equal.
   */
  private data class StartCategoriesFragment(
    val StringCategory: String = "0",
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes a caller makes to one Bundle never reach
        // the next.
        val result = Bundle()
        // The key is the literal text "@string/category", not a resolved string resource, so the
        // receiving fragment must read it with that exact string.
        result.putString("@string/category", this.StringCategory)
        return result
      }

    /**
     * This is the id a NavController resolves when navigating with these directions.
     */
    override val actionId: Int = R.id.startCategoriesFragment
  }

  private data class StartAudioFragment(
   val StringCategory: String = "0",
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("@string/category", this.StringCategory)
        return result
      }

    override val actionId: Int = R.id.startAudioFragment
  }

  private data class StartAudioBooksFragment(
    val StringCategory: String = "0",
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("@string/category", this.StringCategory)
        return result
      }

    override val actionId: Int = R.id.startAudioBooksFragment
  }

  private data class StartRadioShowFragment(
    val StringCategory: String = "0",
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("@string/category", this.StringCategory)
        return result
      }

    override val actionId: Int = R.id.startRadioShowFragment
  }

  private data class StartSundaySchoolFragment(
    val StringCategory: String = "0",
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("@string/category", this.StringCategory)
        return result
      }

    override val actionId: Int = R.id.startSundaySchoolFragment
  }

  private data class StartRecitationsFragment(
    val StringCategory: String = "0",
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("@string/category", this.StringCategory)
        return result
      }

    override val actionId: Int = R.id.startRecitationsFragment
  }

  /**
   * Each of these classes matches StartCategoriesFragment; only the actionId differs.
   */
  private data class StartVideoFragment(
    val StringCategory: String = "0",
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("@string/category", this.StringCategory)
        return result
      }

    override val actionId: Int = R.id.startVideoFragment
  }
}
