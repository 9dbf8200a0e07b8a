/*
 * Holds a user's flags and IDs read from JSON by Gson, each property bound to its snake_case key
 * by @SerializedName; flags such as liked are integers, not booleans.
 */
package org.elnetec.android.models.vimeo

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("owner")
    val owner: Int? = 0,
    @SerializedName("watch_later")
    val watchLater: Int? = 0,
    @SerializedName("account_type")
    val accountType: String? = "",
    @SerializedName("mod")
    val mod: Int? = 0,
    @SerializedName("team_origin_user_id")
    val teamOriginUserId: Int? = 0,
    @SerializedName("logged_in")
    val loggedIn: Int? = 0,
    @SerializedName("team_id")
    val teamId: Int? = 0,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("liked")
    val liked: Int? = 0
)
