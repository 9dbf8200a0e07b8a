/*
 * Base view model for category screens. It opens the post and category DAOs, wraps them in a
 * repository, and exposes a read-only post list backed by a protected mutable one that subclasses
 * fill. shouldUpdateRecords checks a stored update date against the moment the view model was
 * built, using a day interval read from Firebase Remote Config.
 */
package org.elnetec.android.ui.fragments.categories

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Calendar
import java.util.Date
import org.elnetec.android.R
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.repos.repositories.ElnetecRepository
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.room.CategoryDao
import org.elnetec.android.room.PostDao
import org.elnetec.android.utils.Constants

open class CategoriesBaseViewModel(application: Application) : AndroidViewModel(application) {

    protected val postDao: PostDao =
        AppDatabase.getDatabase(application).postDao()

    protected val categoryDao: CategoryDao =
        AppDatabase.getDatabase(application).categoryDao()

    protected val repository : ElnetecRepository =
        ElnetecRepository(categoryDao, postDao)

    protected val applicationContext: Context = getApplication<Application>().applicationContext

    protected var elnetecBaseUrl: String = application.resources.getString(R.string.elnetec_base_url)

    /**
     * Shared with shouldUpdateRecords, which moves its time on each call; nowDate is a separate
     * Date taken at construction, so those moves do not change it.
     */
    private val calendar = Calendar.getInstance()
    protected val nowDate: Date = calendar.time

    protected val _postList = MutableLiveData<List<Post>>()
    val postList: LiveData<List<Post>> get() = _postList

    /**
     * Adds the remote interval in days to lastUpdate and returns true only if that day is strictly
     * before nowDate; for example, an update on day 10 with a 7-day interval becomes due once
     * nowDate passes day 17.
     */
    protected fun shouldUpdateRecords(lastUpdate : Date) : Boolean {
        val listingUpdateIntervalDays: Int =
            FirebaseRemoteConfig
                .getInstance()
                .getLong(Constants.LISTING_UPDATE_INTERVAL_DAYS)
                .toInt()
        calendar.time = lastUpdate
        calendar.add(Calendar.DAY_OF_YEAR, listingUpdateIntervalDays)
        val nextUpdateDay = calendar.time
        return nextUpdateDay.before(nowDate)
    }
}
