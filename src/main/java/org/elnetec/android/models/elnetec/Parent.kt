/*
 * Describes a taxonomy term as a Room row keyed by termId, and Gson maps snake_case JSON keys such
 * as term_id and term_taxonomy_id onto camelCase properties.
 */
package org.elnetec.android.models.elnetec

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so keys missing from the JSON come through as null.
 */
@Entity
data class Parent(
	@PrimaryKey
        @SerializedName("term_id")
	val termId: Int?,

        @SerializedName("filter")
	val filter: String?,

        @SerializedName("parent")
	val parent: Int?,

        @SerializedName("name")
	val name: String?,

        @SerializedName("term_taxonomy_id")
	val termTaxonomyId: Int?,

        @SerializedName("count")
	val count: Int?,

        @SerializedName("description")
	val description: String?,

        @SerializedName("taxonomy")
	val taxonomy: String?,

        @SerializedName("term_group")
	val termGroup: Int?,

        @SerializedName("slug")
	val slug: String?
)
