/*
 * Loads a single post from the Room database by ID and exposes it as read-only LiveData; the
 * fragment observes post and calls getPost to start a load.
 */
package org.elnetec.android.ui.fragments.lastestposts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.room.PostDao

class LatestPostsViewModel(application: Application) : AndroidViewModel(application) {
    private val postDao: PostDao
    private val _post = MutableLiveData<Post>()

    init {
        val db = AppDatabase.getDatabase(application)
        postDao = db.postDao()
    }

    val post : LiveData<Post> = _post

    fun getPost(
        id : Int
    ) {
        // viewModelScope runs on the main thread, so setValue is allowed here, and the load is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            _post.setValue(postDao.findPostById(id))
        }
    }
}
