/*
 * Builds, but does not start, a request for one page of categories. The size, page number, order
 * and field list are fixed when the service is constructed.
 */
package org.elnetec.android.repos.services.elnetec

import org.elnetec.android.models.elnetec.Category
import org.elnetec.android.repos.api.elnetec.CategoryRequestAPI
import org.elnetec.android.repos.services.gsonRetrofit
import retrofit2.Call

/**
 * One page of categories from the WordPress REST API at baseDomain.
 */
class CategoryRequestService(private val baseDomain: String,
                             private val perPage: Int,
                             private val page: Int,
                             private val order: String?) {

    /**
     * The call is returned unstarted for the caller to enqueue or execute. A Retrofit Call runs
     * only once, so a retry needs clone().
     */
    fun createCall(): Call<List<Category>> {
        val api = gsonRetrofit(baseDomain).create(CategoryRequestAPI::class.java)
        return api.getCategories(perPage, page, order, FIELDS)
    }

    companion object {
        // The JSON keys Category reads.
        const val FIELDS = "id,parent,count,link,name,description,taxonomy,slug"
    }
}
