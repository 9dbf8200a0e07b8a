/*
 * Loads one Post from a deep link string and exposes it to the archive screen. The view model
 * builds its own DAOs and repository when constructed. getPostFromDeepLink starts a coroutine that
 * passes the link to the repository and writes the result into a private MutableLiveData.
 * Observers read it through the read-only post property.
 */
package org.elnetec.android.ui.fragments.archive

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.repos.repositories.ElnetecRepository
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.room.CategoryDao
import org.elnetec.android.room.PostDao

class ArchiveViewModel(application: Application) : AndroidViewModel(application) {

    //Set up dependencies manually --> DI library can be used
    protected val postDao: PostDao = AppDatabase.getDatabase(application).postDao()
    protected val categoryDao: CategoryDao = AppDatabase.getDatabase(application).categoryDao()
    protected val repository: ElnetecRepository = ElnetecRepository(categoryDao, postDao)

    private val _post = MutableLiveData<Post>()
    val post: LiveData<Post> = _post


    /**
     * A null deep link is ignored and post keeps its previous value; each non-null call starts its
     * own lookup.
     */
    fun getPostFromDeepLink(deepLink: String?) {
        deepLink?.let {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            // LiveData's value setter must run on the main thread, hence the Main
                            // context around this assignment.
                            _post.value = repository.getPostFromDeeplink(it)
                        }
                    }
                }
            }
        }
    }
}
