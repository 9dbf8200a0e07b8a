/*
 * Builds navigation requests for the destinations reachable from the song history screen. Callers
 * use only the companion's factory methods, because the private constructor blocks direct
 * instances. Three factories return argument-free directions holding just an action id. The other
 * seven wrap a category string in a private class whose arguments getter places it in a Bundle.
 * Each private class compares and hashes by its class and category alone.
 */
package org.elnetec.android.ui.fragments.songHistory

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.elnetec.android.R

class SongHistoryFragmentDirections private constructor() {
  public companion object {
    /**
     * These hold only an action id and an empty set of arguments, so repeated calls give equal
     * directions.
     */
    public fun startSongRequestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.startSongRequestFragment)

    public fun startRecentSongsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.startRecentSongsFragment)

    public fun startScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.startScheduleFragment)

    /**
     * Omitting the argument passes "0", so startCategoriesFragment() and
     * startCategoriesFragment("0") give equal directions. Any other string, including an empty
     * one, is passed through unchanged.
     */
    public fun startCategoriesFragment(StringCategory: String = "0"): NavDirections =
        StartCategoriesFragment(StringCategory)

    public fun startAudioFragment(StringCategory: String = "0"): NavDirections =
        StartAudioFragment(StringCategory)

    public fun startAudioBooksFragment(StringCategory: String = "0"): NavDirections =
        StartAudioBooksFragment(StringCategory)

    public fun startRadioShowFragment(StringCategory: String = "0"): NavDirections =
        StartRadioShowFragment(StringCategory)

    public fun startSundaySchoolFragment(StringCategory: String = "0"): NavDirections =
        StartSundaySchoolFragment(StringCategory)

    public fun startRecitationsFragment(StringCategory: String = "0"): NavDirections =
        StartRecitationsFragment(StringCategory)

    public fun startVideoFragment(StringCategory: String = "0"): NavDirections =
        StartVideoFragment(StringCategory)
  }

  /**
   * Holds the category for one navigation request. The value is fixed at construction, so its
   * equality and hash never change while the object is kept as a set element or map key.
   */
  private class StartCategoriesFragment(
    private val StringCategory: String = "0",
  ) : NavDirections {
    public override val actionId: Int = R.id.startCategoriesFragment

    /**
     * A fresh Bundle is built on each read, so edits a caller makes to one returned Bundle never
     * appear in the next one.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
              // The key is the literal text "@string/category", not a looked-up resource value.
              // The receiving screen must read exactly this key to get the category back.
              result.putString("@string/category", this.StringCategory)
        return result
      }

    /**
     * The hash uses only the category, matching equals. StartCategoriesFragment("5") and
     * StartAudioFragment("5") share a hash but stay unequal, because equals also checks the class.
     */
    public override fun hashCode(): Int = StringCategory.hashCode()

    public override fun equals(other: Any?): Boolean {
      return this === other ||
          (other is StartCategoriesFragment && this.StringCategory == other.StringCategory)
    }

    public override fun toString(): String = "StartCategoriesFragment(StringCategory=$StringCategory)"
  }

  /**
   * Same shape as StartCategoriesFragment but with its own action id. When editing any of these
   * seven classes, keep the argument key, default and equality rules the same across all of them.
   */
  private class StartAudioFragment(
    private val StringCategory: String = "0",
  ) : NavDirections {
    public override val actionId: Int = R.id.startAudioFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
              result.putString("@string/category", this.StringCategory)
        return result
      }

    public override fun hashCode(): Int = StringCategory.hashCode()

    /**
     * Equality needs the same class and an equal category string. The action id is not compared,
     * since it is fixed for each class.
     */
    public override fun equals(other: Any?): Boolean {
      return this === other ||
          (other is StartAudioFragment && this.StringCategory == other.StringCategory)
    }

    public override fun toString(): String = "StartAudioFragment(StringCategory=$StringCategory)"
  }

  private class StartAudioBooksFragment(
    private val StringCategory: String = "0",
  ) : NavDirections {
    public override val actionId: Int = R.id.startAudioBooksFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
              result.putString("@string/category", this.StringCategory)
        return result
      }

    public override fun hashCode(): Int = StringCategory.hashCode()

    public override fun equals(other: Any?): Boolean {
      return this === other ||
          (other is StartAudioBooksFragment && this.StringCategory == other.StringCategory)
    }

    public override fun toString(): String = "StartAudioBooksFragment(StringCategory=$StringCategory)"
  }

  /**
   * Radio show variant. Like the others, an explicit category replaces the "0" default.
   */
  private class StartRadioShowFragment(
    private val StringCategory: String = "0",
  ) : NavDirections {
    public override val actionId: Int = R.id.startRadioShowFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
              result.putString("@string/category", this.StringCategory)
        return result
      }

    public override fun hashCode(): Int = StringCategory.hashCode()

    public override fun equals(other: Any?): Boolean {
      return this === other ||
          (other is StartRadioShowFragment && this.StringCategory == other.StringCategory)
    }

    public override fun toString(): String = "StartRadioShowFragment(StringCategory=$StringCategory)"
  }

  private class StartSundaySchoolFragment(
    private val StringCategory: String = "0",
  ) : NavDirections {
    public override val actionId: Int = R.id.startSundaySchoolFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
              result.putString("@string/category", this.StringCategory)
        return result
      }

    public override fun hashCode(): Int = StringCategory.hashCode()

    /**
     * A StartSundaySchoolFragment never equals a direction from another class, even with an
     * identical category.
     */
    public override fun equals(other: Any?): Boolean {
      return this === other ||
          (other is StartSundaySchoolFragment && this.StringCategory == other.StringCategory)
    }

    public override fun toString(): String = "StartSundaySchoolFragment(StringCategory=$StringCategory)"
  }

  /**
   * Recitations variant, built only through startRecitationsFragment.
   */
  private class StartRecitationsFragment(
    private val StringCategory: String = "0",
  ) : NavDirections {
    public override val actionId: Int = R.id.startRecitationsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
              result.putString("@string/category", this.StringCategory)
        return result
      }

    public override fun hashCode(): Int = StringCategory.hashCode()

    public override fun equals(other: Any?): Boolean {
      return this === other ||
          (other is StartRecitationsFragment && this.StringCategory == other.StringCategory)
    }

    public override fun toString(): String = "StartRecitationsFragment(StringCategory=$StringCategory)"
  }

  /**
   * Video variant. Its arguments carry the same single key as every other category direction.
   */
  private class StartVideoFragment(
    private val StringCategory: String = "0",
  ) : NavDirections {
    public override val actionId: Int = R.id.startVideoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
              result.putString("@string/category", this.StringCategory)
        return result
      }

    public override fun hashCode(): Int = StringCategory.hashCode()

    public override fun equals(other: Any?): Boolean {
      return this === other ||
          (other is StartVideoFragment && this.StringCategory == other.StringCategory)
    }

    /**
     * The text shows the category value, which helps tell requests apart in logs. It is not used
     * for navigation.
     */
    public override fun toString(): String = "StartVideoFragment(StringCategory=$StringCategory)"
  }
}
