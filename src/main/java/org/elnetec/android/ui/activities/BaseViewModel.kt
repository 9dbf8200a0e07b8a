/*
 * A base Android view model that loads one post through a repository built from the database's
 * post and category DAOs and exposes its parts as LiveData for a screen to observe. getPostDetails
 * sets the favorite flag at once, then in a coroutine fetches the post, cleans its HTML body and
 * title with Jsoup, and publishes the image, title, body, share link, post and video URL.
 * onFavoriteButtonClicked passes the id to AppSettings and republishes whether it is now a
 * favorite. Subclasses share currentPostId, thisPost and the helpers.
 */
package org.elnetec.android.ui.activities

import android.app.Application
import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.repos.repositories.ElnetecRepository
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.AppSettings
import org.elnetec.android.utils.extensions.cleanHtmlBasic
import org.elnetec.android.utils.extensions.removeCdnUrl
import org.elnetec.android.utils.extensions.rewriteToHttps
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val postDao = AppDatabase.getDatabase(application).postDao()
    private val categoryDao = AppDatabase.getDatabase(application).categoryDao()
    private val repository: ElnetecRepository = ElnetecRepository(categoryDao, postDao)
    protected var applicationContext : Context

    protected var currentPostId = 0
    init {
        applicationContext = application.applicationContext
    }
    private val _image = MutableLiveData<String>()
    val image: LiveData<String> = _image

    private val _title = MutableLiveData<Spanned>()
    val title: LiveData<Spanned> = _title

    private val _body = MutableLiveData<String>()
    val body: LiveData<String> = _body

    private val _shareUrl = MutableLiveData<String>()
    val shareUrl: LiveData<String> = _shareUrl

    private val _post = MutableLiveData<Post>()
    val post: LiveData<Post> = _post

    protected var _favoriteButtonSelected: MutableLiveData<Boolean> = MutableLiveData()
    var favoriteButtonSelected: LiveData<Boolean> = _favoriteButtonSelected

    private val _videoUrl = MutableLiveData<String>()
    val videoUrl: LiveData<String> = _videoUrl

    /**
     * Initializers run in declaration order, so this relies on the init block above having already
     * set applicationContext.
     */
    protected var appHelper: AppHelper? = AppHelper.getInstance(applicationContext)
    protected var appSettings: AppSettings? = AppSettings.getInstance(applicationContext)
    /**
     * Only assigned at the end of a completed fetch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var thisPost: Post

    fun onFavoriteButtonClicked(postId: String) {
        // With no settings instance the click returns without changing anything.
        with(appSettings ?: return){
            addRemoveFavoritePost(postId)
            _favoriteButtonSelected.value = isPostFavorite(postId)
        }
    }

    fun getPostDetails(id: Int) {
        // Set before launching so the button shows its state before the fetch finishes; a missing
        // settings instance yields false.
        _favoriteButtonSelected.value = appSettings?.isPostFavorite(id.toString()) ?: false
        currentPostId = id
        viewModelScope.launch {
            val singlePost = repository.getSinglePost(id)

            // If the content or its rendered text is null, body is not posted and keeps any
            // earlier value.
            singlePost.content?.rendered?.removeCdnUrl()?.rewriteToHttps()?.let {
                with(Jsoup.parse(it)) {

                    // The relaxed whitelist used below keeps img width and height, so these sizes
                    // survive cleaning.
                    select("img").attr("width", "100%")
                    select("img").attr("height", "auto")

                    _body.value = Jsoup.clean(html().cleanHtmlBasic(), Whitelist.relaxed())
                }
            }


            _image.value = singlePost.thumbnail?.removeCdnUrl()
            // The title is reduced to basic tags, then turned into styled text; a null title gives
            // an empty result.
            _title.value = Html.fromHtml(
                Jsoup.clean(
                    singlePost.title?.rendered ?: "",
                    Whitelist.basic()
                )
            )
            _shareUrl.value = singlePost.link
            _post.value = singlePost
            _videoUrl.value = singlePost.videoUrl?.removeCdnUrl()
            thisPost = singlePost
        }
    }
}
