/*
 * Loads the child categories of a parent category through the repository and publishes them as
 * LiveData sorted by name. It also turns page-progress events from the EventBus into a percentage
 * text and progress-bar values. getCategories reads the last update date from AppSettings and runs
 * the repository call on the IO dispatcher. In its callback, a fresh response stamps a new update
 * date, and results switch to the main thread before being set. The model registers with the
 * default EventBus on creation and unregisters in onCleared, so onEvent receives
 * ProgressBarMessage posts for the model's lifetime.
 */
package org.elnetec.android.ui.fragments.categories

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.elnetec.android.models.elnetec.Category
import org.elnetec.android.models.elnetec.ProgressBarMessage
import org.elnetec.android.repos.callbacks.elnetec.CategoryServiceCallback
import org.elnetec.android.utils.AppSettings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call

class CategoriesViewModel(application: Application) : CategoriesBaseViewModel(application) {

  //region Fields

  private var percentFormat: NumberFormat = NumberFormat.getPercentInstance()

  //region Initializers
  init {  //one time action on object creation.
      EventBus.getDefault().register(this)
      // Allows one decimal in the percentage text, so 3 of 8 pages shows as 37.5% in an English
      // locale rather than a rounded whole number.
      percentFormat.maximumFractionDigits = 1
  }
  //endregion

  private val _categoryList = MutableLiveData<List<Category>>()
  val categoryList: LiveData<List<Category>> = _categoryList

  private val _progressBarMax = MutableLiveData<Int> ()
  val progressBarMax: LiveData<Int> = _progressBarMax

  private val _progressBar= MutableLiveData<Int>()
  val progressBar: LiveData<Int> = _progressBar

  private val _progressBarText= MutableLiveData<String>()
  val progressBarText: LiveData<String> = _progressBarText

  internal val _parentSubCategories = MutableLiveData<List<Category>>()
  val parentSubCategories: LiveData<List<Category>> = _parentSubCategories
  //endregion

  // region Public Methods
  fun getCategories(parent: Int) {

    val lastCategoryUpdateDate =
      AppSettings.getInstance(applicationContext)?.getLastCategoryUpdateDate() ?: this.nowDate
    viewModelScope.launch {
      withContext(Dispatchers.IO) {

        repository.getCategories(
          this@CategoriesViewModel.elnetecBaseUrl,
          object : CategoryServiceCallback {

            override fun onSuccessfulResponse(
              categoryList: List<Category>?,
              isFreshResponse: Boolean
            ) {
              // Only a fresh response stamps the update date, so cached results leave the stored
              // date unchanged.
              if (isFreshResponse) {
                AppSettings.getInstance(this@CategoriesViewModel.applicationContext)
                  ?.setLastCategoryUpdateDate(this@CategoriesViewModel.nowDate)
              }

              categoryList?.let {
                viewModelScope.launch {
                  // setValue must run on the main thread, so the sorted list is set only after
                  // switching to Dispatchers.Main.
                  withContext(Dispatchers.Main) {
                    _parentSubCategories.setValue(categoryList.sortedBy { it.name } )
                  }
                }
              }
            }

            // A failure publishes an empty list, so the loading overlay does not stay up.
            override fun onFailureResponse(call: Call<List<Category>>, t: Throwable) {
              _parentSubCategories.postValue(emptyList())
            }
          },
          shouldUpdateRecords(lastCategoryUpdateDate),
          parent
        );
      }
    }
  }
  //endregion

  //region Event Bus Message received
  @Subscribe
  fun onEvent(message: ProgressBarMessage) {
    val loadedPages = message.loadedPages
    val totalPages = message.totalPages

    // Converting to Double keeps the fraction, because integer division would give 0 until every
    // page has loaded.
    val percent = loadedPages / totalPages.toDouble()
    val percentage = percentFormat.format(percent)

    _progressBarText.value =  percentage
    _progressBar.value = loadedPages
    _progressBarMax.value = totalPages
  }
  //endregion

  // region Overrides
  override fun onCleared() {
    // Pairs with the registration in init, so that the bus drops its reference and stops
    // delivering events to a cleared model.
    EventBus.getDefault().unregister(this);
    super.onCleared();
  }
  //endregion
}
