/*
 * Describes one post as received in JSON, with each property bound to its JSON key through Gson's
 * SerializedName, and marks the same class as a Room entity so a post can also be stored as a row.
 * Nested values such as title, content, excerpt, playlist and parent use the sibling model
 * classes.
 */
package org.elnetec.android.models.elnetec

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room names the table after the class because no tableName is given, and id is the primary key.
 * Almost every property is nullable, so a missing JSON key leaves null, while sticky defaults to
 * false when Kotlin code omits it.
 */
@Entity
data class Post (
        @PrimaryKey @SerializedName("id") val id: Int?,
        @SerializedName("date") val date: String?,
        @SerializedName("template") val template: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("title") val title: Title?,
        @SerializedName("content") val content: Content?,
        @SerializedName("featured_media") val featuredMedia: Int?,
        @SerializedName("playlist") val playlist: List<Song>?,
        @SerializedName("modified") val modified: String?,
        @SerializedName("categoriesNames") val categoriesNames: List<String>?,
        @SerializedName("categories") val categories: List<Int>?,
        @SerializedName("date_gmt") val dateGmt: String?,
        @SerializedName("slug") val slug: String?,
        @SerializedName("thumbnail") val thumbnail: String?,
        @SerializedName("modified_gmt") val modifiedGmt: String?,
        @SerializedName("author") val author: Int?,
        @SerializedName("format") val format: String?,
        @SerializedName("comment_status") val commentStatus: String?,
        @SerializedName("tags") val tags: List<Int>?,
        @SerializedName("ping_status") val pingStatus: String?,
        @SerializedName("authorName") val authorName: String?,
        @SerializedName("sticky") val sticky: Boolean? = false,
        @SerializedName("albumtitle") val albumtitle: String?,
        @SerializedName("excerpt") val excerpt: Excerpt?,
        @SerializedName("status") val status: String?,
        @ColumnInfo @SerializedName("parent") val parent: List<Parent>?,
        @SerializedName("videoUrl") val videoUrl: String?)
