/*
 * Loads the posts of one category, and its name, for CategoryFragment. getWithCategoryPosts starts
 * a coroutine that fetches posts from the repository and keeps those tagged with the id, sorted by
 * title. It drops ARTICLE posts, publishes the rest to _postList, and then publishes the category
 * name.
 */
package org.elnetec.android.ui.fragments.category

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.elnetec.PostType
import org.elnetec.android.ui.fragments.categories.CategoriesBaseViewModel
import org.elnetec.android.utils.AppSettings
import org.elnetec.android.utils.extensions.cleanHtmlNone
import org.elnetec.android.utils.extensions.getFormat

class CategoryViewModel(application: Application) : CategoriesBaseViewModel(application) {
    private val _categoryName = MutableLiveData<String>()
    val categoryName: LiveData<String> = _categoryName

    fun getWithCategoryPosts(catId: Int) {
        val settings = AppSettings.getInstance(applicationContext)
        // nowDate is read before the coroutine starts when there are no settings or no stored last
        // update date.
        if( (settings == null) ||
            (settings.getLastPostUpdateDate() == null )) {
            nowDate
        }
    viewModelScope.launch {
            // The repository takes the category id as a string.
            val allPosts = repository.getPostsFromCategory(catId.toString())
            val catPostsList = getFilteredList(allPosts, catId)

            val allNoArticles = ArrayList<Post>()
            catPostsList.forEach { post ->
                if (post.getFormat() != PostType.ARTICLE) {
                    allNoArticles.add(post)
                }
            }
            // The posts are published before the category lookup, so the list can appear before
            // the title.
            _postList.value = allNoArticles
            // Runs inside viewModelScope, so setting value afterwards happens on the main
            // dispatcher.
            val category = categoryDao.getCategoryById((catId))
            _categoryName.value = category.name
        }
    }

    /**
     * A post whose categories is null is skipped. With catId 5, a post with categories [3, 5] is
     * kept. A post listing 5 twice is added twice.
     */
    private fun getFilteredList(allPosts: List<Post>, catId: Int): List<Post> {
        val filterPostList = ArrayList<Post>()
        for (post in allPosts) {
            post.categories?.forEach { categ ->
                if (catId == categ) {
                    filterPostList.add(post)
                }
            }
        }
      // Titles are compared after cleanHtmlNone. A null title or rendered value sorts before any
      // string.
      return  filterPostList.sortedBy { post -> post.title?.rendered?.cleanHtmlNone() }
    }

}
