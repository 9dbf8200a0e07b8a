/*
 * Keeps app-wide settings in the default SharedPreferences behind one lazily created instance.
 * Dates are stored as epoch-millisecond longs, and favorite post IDs are stored as a single
 * comma-joined string. The constructor fills the companion-level preferences and editor, which
 * every getter and setter then shares. Each setter commits synchronously, so a value written is
 * visible to the next read.
 */
package org.elnetec.android.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import java.util.Calendar
import java.util.Date

class AppSettings private constructor(val appContext: Context) {

    companion object {
        @Volatile
        private var appSettings: AppSettings? = null
        private lateinit var sharedPreferences: SharedPreferences
        private lateinit var editor: SharedPreferences.Editor

        /**
         * Double-checked creation: the volatile field lets later calls skip the lock, and the
         * second check inside the lock stops two racing threads from both constructing. Later
         * calls return the first instance whatever context they pass.
         */
        fun getInstance(appContext: Context): AppSettings? {
            if (appSettings == null) {
                synchronized(AppSettings::class.java) {
                    if (appSettings == null)
                        appSettings = AppSettings(appContext)
                }
            }
            return appSettings
        }
    }

    /**
     * One editor is created here and reused by both private setters.
     */
    init {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        editor = sharedPreferences.edit()
    }


    /**
     * Saves the last rating prompt date to SharedPreferences.
     */
    fun setLastRatingPromptDate(value: Date) {
        setEditPreferenceLong("LAST_RATING_PROMPT_DATE", value.time)
    }

    private fun setInstallDate(date: Date) {
        setEditPreferenceLong("INSTALL_DATE", date.time)
    }

    fun setLastCategoryUpdateDate(value: Date) {
        setEditPreferenceLong("LAST_CATEGORY_UPDATE_DATE", value.time)
    }

    fun setLastPostUpdateDate(value: Date) {
        setEditPreferenceLong("LAST_POST_UPDATE_DATE", value.time)
    }

    /**
     * Toggles the ID's membership, then rejoins the list with commas; dropLast(1) strips the
     * trailing comma, so ["a","b"] becomes "a,b" and an empty list becomes "".
     */
    fun addRemoveFavoritePost(postID: String) {
        val favoriteItems = getFavoritePosts()
        if (isPostFavorite(postID) == false) {
            favoriteItems?.add(postID)
        } else {
            favoriteItems?.remove(postID)
        }
        var valueStr = ""
        favoriteItems?.forEach {
            valueStr += it + ","
        }
        setEditPreferenceString("FAVORITE_POSTS", valueStr.dropLast(1))
    }

    fun isPostFavorite(postID: String): Boolean {
        val favoritePosts = getFavoritePosts()
        return favoritePosts?.contains(postID) ?: false
    }

    fun getFavoritePosts(): MutableList<String>? {
        var favoritePosts: MutableList<String>? = null
        val favoritePostsStr = sharedPreferences.getString("FAVORITE_POSTS", "")
        // A missing or empty value yields an empty list instead of [""], which splitting "" would
        // produce.
        if (TextUtils.isEmpty(favoritePostsStr) == false) {
            favoritePosts = favoritePostsStr?.split(",")?.toMutableList()
        } else {
            favoritePosts = mutableListOf<String>()
        }
        return favoritePosts
    }

    /**
     * Unset date keys default to 0, so this and the other update-date getters return the epoch
     * until a date is saved.
     */
    fun getLastRatingPromptDate(): Date {
        return Date(sharedPreferences.getLong("LAST_RATING_PROMPT_DATE", 0))
    }

    /**
     * The first call with nothing stored records the current time, so every later call returns
     * that same moment.
     */
    fun getInstallDate(): Date {
        val date: Date
        val installDate = sharedPreferences.getLong("INSTALL_DATE", 0L)
        if (installDate == 0L) {
            date = Calendar.getInstance().time
            setInstallDate(date)
        }
        else {
            date = Date(installDate)
        }
        return date
    }

    fun getLastCategoryUpdateDate(): Date {
        return Date(sharedPreferences.getLong("LAST_CATEGORY_UPDATE_DATE", 0))
    }

    fun getLastPostUpdateDate(): Date {
        return Date(sharedPreferences.getLong("LAST_POST_UPDATE_DATE", 0))
    }

    /**
     * Updates the string field in SharedPreference
     */
    private fun setEditPreferenceString(key: String, value: String) {
        // commit() blocks until the change is written to storage.
        editor.putString(key, value).commit()
    }

    /**
     * Updates the long field in SharedPreference
     */
    private fun setEditPreferenceLong(key: String, value: Long) {
        editor.putLong(key, value).commit()
    }
}
