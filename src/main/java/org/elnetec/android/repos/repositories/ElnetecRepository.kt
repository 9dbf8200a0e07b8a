/*
 * Fetches posts and categories page by page with Retrofit, stores each page in Room through the
 * DAOs, and then hands the parent's records, read back from Room, to a callback. A first-page
 * request reads the page total from the response headers and then enqueues one request for each
 * remaining page. Each response bumps a shared counter, and whichever response brings it up to the
 * page total triggers the success callback with a fresh database query. When firstPage is false,
 * the get methods skip the network and answer straight from Room. The counters and totals are
 * instance fields, so overlapping loads of the same kind share them.
 */
package org.elnetec.android.repos.repositories

import org.elnetec.android.models.elnetec.Category
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.elnetec.ProgressBarMessage
import org.elnetec.android.repos.callbacks.elnetec.CategoryServiceCallback
import org.elnetec.android.repos.callbacks.elnetec.PostServiceCallback
import org.elnetec.android.repos.services.elnetec.CategoryRequestService
import org.elnetec.android.repos.services.elnetec.PostRequestService
import org.elnetec.android.room.CategoryDao
import org.elnetec.android.room.PostDao
import org.elnetec.android.utils.Constants
import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Handles repository - coordinating the retrieval of data from services, room database etc.
 *
 */

class ElnetecRepository(private val categoryDao: CategoryDao,
                          private val postDao: PostDao) {
    /**
     * Response counters count failures as well as successes, and are compared with the page total
     * to detect the last page. Each load resets its counter when it requests the first page.
     */
    private var receivedCategoryResponses = 0
    private var categoryTotalRecords = 0
    /**
     * Starts at 1 and is replaced by the first page's header value; the completion checks compare
     * the category counter with it.
     */
    private var categoryTotalPages = 1
    private var receivedPostsResponses = 0
    private var postsTotalRecords = 0
    private var postsTotalPages = 1
    /**
     * Page size sent with every page request; the first-page methods receive it as perPage.
     */
    private val limit = 100
    /**
     * Sort direction passed to every page request.
     */
    private val order = "asc"

    /**
     * These four lookups only read Room and touch neither the network nor the counters.
     */
    suspend fun getPostsFromCategory(category: String): List<Post> {
        return postDao.findAllAudioRecordsWithCategory(category)
    }

    suspend fun getSinglePost(id: Int): Post {
        return postDao.findPostById(id)
    }

    suspend fun getLatestPosts(): List<Post> {
        return postDao.findLatestPosts()
    }
    
    suspend fun getPostFromDeeplink(deeplink: String): Post {
        return postDao.findPostByDeeplink(deeplink)
    }

    /**
     * With firstPage true this only starts the reload and returns at once, and the results arrive
     * later through the callback with true as the second argument; otherwise it answers right away
     * from Room with false.
     */
    suspend fun getPosts(baseDomain: String,
                         callback: PostServiceCallback,
                         firstPage: Boolean,
                         parentId: Int) {
        if (firstPage) {
            makeFirstPostsRequest(baseDomain, limit, callback, parentId)
        } else {
            // Serves whatever earlier loads stored, so this can be empty if no reload has run yet.
            val postsList = postDao.findAllAudioRecordsWithParent(parentId)
            callback.onSuccessfulResponse(postsList, false)
        }
    }

    private fun makeFirstPostsRequest(baseDomain: String,
                                      perPage: Int,
                                      callback: PostServiceCallback,
                                      parentId: Int) {

        val postRequestService = PostRequestService(baseDomain, perPage, 1, this.order)
        val call = postRequestService.createCall()
        // Resetting here, before the call is enqueued, keeps responses counted by an earlier load
        // out of this load's completion check.
        receivedPostsResponses = 0
        call.enqueue(object : Callback<List<Post>> {
            override fun onFailure(call: Call<List<Post>>, t: Throwable) {
                // A network failure is counted too, so if the remaining pages still arrive the
                // success callback can fire after this failure report.
                receivedPostsResponses++
                callback.onFailureResponse(call, t)
            }

            override fun onResponse(call: Call<List<Post>>, response: Response<List<Post>>) {
                receivedPostsResponses++

                if (response.isSuccessful) {
                    // Missing headers fall back to 1, so a response without them counts as a
                    // single, complete page; toInt throws if a header is not a number.
                    postsTotalRecords = response.headers().get(Constants.TOTAL_RECORDS)?.toInt() ?: 1
                    postsTotalPages = response.headers().get(Constants.TOTAL_PAGES)?.toInt() ?: 1
                    // Reports responses received against total pages, e.g. 1 of 4 right after the
                    // first page.
                    EventBus.getDefault().post(ProgressBarMessage(receivedPostsResponses, postsTotalPages))
                    // A successful response with no body stores nothing, requests no further pages
                    // and calls neither callback.
                    response.body()?.run {
                        postDao.insertAllRecords(this)
                        // With 4 pages this enqueues pages 2, 3 and 4 together; with 1 page the
                        // range 2..1 is empty and nothing more is requested.
                        for(page in 2..postsTotalPages) {
                            getAllPostsFromSite(baseDomain, page,
                                callback, parentId)
                        }
                        // A single page is complete with this response.
                        if (receivedPostsResponses == postsTotalPages) {
                            callback.onSuccessfulResponse(postDao.findAllAudioRecordsWithParent(parentId), true)
                        }
                    }
                } else {
                    // An error status for the first page ends the load as a failure.
                    callback.onFailureResponse(call, HttpException(response))
                }
            }
        })
    }

    /**
     * Fetches one later page; it runs only after page 1 has set postsTotalPages, so its completion
     * check compares against the real total.
     */
    private fun getAllPostsFromSite(baseDomain: String,
                                    page: Int,
                                    callback: PostServiceCallback,
                                    parentId: Int) {

        val postRequestService = PostRequestService(baseDomain, limit, page, this.order)
        val call = postRequestService.createCall()
        call.enqueue(object : Callback<List<Post>> {
            override fun onFailure(call: Call<List<Post>>, t: Throwable) {
                receivedPostsResponses++
                callback.onFailureResponse(call, t)
            }

            override fun onResponse(call: Call<List<Post>>, response: Response<List<Post>>) {
                // Counted before the status check, so a page with an error status still moves the
                // load toward completion; its records are just absent from the result.
                receivedPostsResponses++
                EventBus.getDefault().post(ProgressBarMessage(receivedPostsResponses, postsTotalPages))
                if (response.isSuccessful) {
                    response.body()?.run {
                        postDao.insertAllRecords(this)
                    }
                }

                // With 3 pages the third response to arrive, in any order and including page 1,
                // triggers completion.
                if (receivedPostsResponses == postsTotalPages) {
                    callback.onSuccessfulResponse(postDao.findAllAudioRecordsWithParent(parentId), true)
                }
            }
        })
    }

    /**
     * Works like getPosts for categories, reading the subcategories of parentId from Room.
     */
    suspend fun getCategories(baseDomain: String,
                              callback: CategoryServiceCallback,
                              firstPage: Boolean,
                              parentId: Int) {
        if (firstPage) {
            makeFirstCategoryRequest(baseDomain, limit, callback, parentId)
        } else {

            val categoriesList = categoryDao.findAllSubcategoriesOfAParent(parentId)
            callback.onSuccessfulResponse(categoriesList, false)
        }
    }

    private fun makeFirstCategoryRequest(baseDomain: String,
                                         perPage: Int,
                                         callback: CategoryServiceCallback,
                                         parentId: Int) {

        val categoryRequestService = CategoryRequestService(baseDomain, perPage, 1, this.order)
        val call = categoryRequestService.createCall()
        // Reset for the same reason as the post counter, before this load's first response can
        // arrive.
        receivedCategoryResponses = 0

        call.enqueue(object : Callback<List<Category>> {
            override fun onFailure(call: Call<List<Category>>, throwable: Throwable) {
                receivedCategoryResponses++
                callback.onFailureResponse(call, throwable)
            }

            override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
                receivedCategoryResponses++

                if (response.isSuccessful) {
                    categoryTotalRecords = response.headers().get(Constants.TOTAL_RECORDS)?.toInt() ?: 1
                    // Unlike the post flow, the category flow posts no progress message.
                    categoryTotalPages = response.headers().get(Constants.TOTAL_PAGES)?.toInt() ?: 1

                    response.body()?.run {
                        categoryDao.insertAllRecords(this)
                        // Each later page is fetched in parallel by getAllCategoriesFromSite,
                        // which shares this instance's counter and total.
                        for(page in 2..categoryTotalPages) {
                            getAllCategoriesFromSite(baseDomain, page,
                                callback, parentId)
                        }
                        // The counter is 1 here, so page 1 completes the load by itself only when
                        // the total is 1; with more pages the last page response to arrive
                        // triggers completion.
                        if (receivedCategoryResponses == categoryTotalPages) {
                            callback.onSuccessfulResponse(categoryDao.findAllSubcategoriesOfAParent(parentId), true)
                        }
                    }
                } else {
                    callback.onFailureResponse(call, HttpException(response))
                }
            }
        })
    }

    /**
     * Stores one later category page and may be the response that completes the whole load.
     */
    private fun getAllCategoriesFromSite(baseDomain: String,
                                         page: Int,
                                         callback: CategoryServiceCallback,
                                         parentId: Int) {

        val categoryRequestService = CategoryRequestService(baseDomain, limit, page, this.order)
        val call = categoryRequestService.createCall()
        call.enqueue(object : Callback<List<Category>> {
            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                // A network failure still counts toward the total, like a failed post page.
                receivedCategoryResponses++
                callback.onFailureResponse(call, t)
            }

            override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
                // Error statuses are counted as well, so only the count of responses decides
                // completion, not whether they succeeded.
                receivedCategoryResponses++
                if (response.isSuccessful) {
                    response.body()?.run {
                        categoryDao.insertAllRecords(this)
                    }
                }

                // The success callback fires once the response count reaches the category page
                // total.
                if (receivedCategoryResponses == categoryTotalPages) {
                    callback.onSuccessfulResponse(categoryDao.findAllSubcategoriesOfAParent(parentId), true)
                }
            }
        })
    }
}
