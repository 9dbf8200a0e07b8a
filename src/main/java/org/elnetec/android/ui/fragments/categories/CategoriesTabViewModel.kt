/*
 * Loads the posts for one category and publishes them on _postList from a coroutine in
 * viewModelScope. The repository result is narrowed to posts whose categories include the
 * requested id. Those posts are sorted by title with HTML stripped, and article-format posts are
 * then removed.
 */
package org.elnetec.android.ui.fragments.categories

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.elnetec.PostType
import org.elnetec.android.utils.AppSettings
import org.elnetec.android.utils.extensions.cleanHtmlNone
import org.elnetec.android.utils.extensions.getFormat

class CategoriesTabViewModel(application: Application) : CategoriesBaseViewModel(application) {

    fun getWithCategoryPosts(categoryId: Int) {

        val appSettings: AppSettings? = AppSettings.getInstance(applicationContext)

        // nowDate is read only when settings or the last post update date are missing.
        if (appSettings == null || appSettings.getLastPostUpdateDate() == null) {
            nowDate
        }
        viewModelScope.launch {
            // Articles are left out of the category list
            _postList.value = getFilteredList(repository.getPostsFromCategory(categoryId.toString()), categoryId)
                .filter { it.getFormat() != PostType.ARTICLE }
        }
    }

    /**
     * A post whose categories list repeats the id is added once per match, and a post with null
     * categories is skipped. The sort puts posts with no title text first, since sortedBy orders
     * null keys before others.
     */
    private fun getFilteredList(dataSet: List<Post>, id: Int): List<Post> {
        val filteredList: MutableList<Post> = ArrayList()

        dataSet.forEach {
            it.categories?.forEach { category ->
                if (id == category) {
                    filteredList.add(it)
                }
            }
        }
        return filteredList.sortedBy { p -> p.title?.rendered?.cleanHtmlNone() }
    }
}
