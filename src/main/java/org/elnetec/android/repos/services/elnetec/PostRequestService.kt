/*
 * Builds, without running it, the Retrofit call for one page of posts. createCall makes a client
 * from baseDomain through gsonRetrofit, creates the PostRequestApi proxy, and passes perPage,
 * page, the optional order and FIELDS. The caller has to execute or enqueue the returned Call, and
 * each createCall builds a fresh client.
 */
package org.elnetec.android.repos.services.elnetec

import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.repos.api.elnetec.PostRequestApi
import org.elnetec.android.repos.services.gsonRetrofit
import retrofit2.Call

/**
 * One page of posts from the WordPress REST API at baseDomain.
 */
class PostRequestService(private val baseDomain: String,
                         private val perPage: Int,
                         private val page: Int,
                         private val order: String?) {

    fun createCall(): Call<List<Post>> {
        val api = gsonRetrofit(baseDomain).create(PostRequestApi::class.java)
        return api.getPosts(perPage, page, order, FIELDS)
    }

    companion object {
        // The JSON keys Post reads.
        const val FIELDS = "id,date,template,link,type,title,content,featured_media,playlist,modified," +
                "categoriesNames,categories,date_gmt,slug,thumbnail,modified_gmt,author,format,comment_status," +
                "tags,ping_status,authorName,sticky,albumtitle,excerpt,status,parent,videoUrl"
    }
}
