/*
 * Fetches jingle blocks from RadioRepository and turns each into a BlockEvent with a title and
 * concrete dates in the current UTC week. It rebuilds all dates from one Calendar instance and one
 * fixed moment captured at construction. Events are published sorted by title, each with its dates
 * in time order.
 */
package org.elnetec.android.ui.fragments.schedule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.elnetec.android.R
import org.elnetec.android.models.radio.BlockEvent
import org.elnetec.android.models.radio.JingleBlock
import org.elnetec.android.repos.callbacks.radio.JingleBlockServiceCallback
import org.elnetec.android.repos.repositories.RadioRepository
import org.elnetec.android.utils.AppHelper
import retrofit2.Call

class ScheduleViewModel(application: Application) : AndroidViewModel(application) {
    private val applicationContext = getApplication<Application>().applicationContext
    /**
     * A single Calendar is reused for every date. Each repeat day resets it to nowTime, so fields
     * set for the previous day do not carry over.
     */
    private val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    /**
     * Captured once when the view model is created, so the week used is that of creation, not of
     * each fetch.
     */
    private val nowTime = calendar.time

    init {
        // Make sure the AppHelper singleton exists
        AppHelper.getInstance(applicationContext)
    }

    private val baseUrl = applicationContext.resources.getString(R.string.fastcast_base_url)

    private val _blockEventList = MutableLiveData<List<BlockEvent>>()
    var blockEventList : LiveData<List<BlockEvent>> = _blockEventList

    fun getJingleSchedule() {
        RadioRepository.getJingleBlocks(baseUrl, object: JingleBlockServiceCallback{
            override fun onSuccessfulResponse(response: List<JingleBlock>?) {
                if (response != null) {
                    val blockEventList = mutableListOf<BlockEvent>()
                    response.forEach {
                        val dateList = mutableListOf<Date>()
                        val sortedDateList = mutableListOf<Date>()
                        // For each repeat day, key is the Calendar day of week and value its
                        // hours. For example, key "2" with repeatMinutes 30 and hours [9, 18]
                        // yields Monday 09:30 and 18:30 UTC of the captured week. A key must parse
                        // as an integer.
                        it?.repeatSchedule?.repeatDays?.forEach {key, value ->
                            calendar.time = nowTime
                            calendar.set(Calendar.DAY_OF_WEEK, key?.toInt() ?: 0)
                            calendar.set(Calendar.MINUTE, it?.repeatSchedule?.repeatMinutes ?: 0)
                            value?.forEach {
                                if (it != null) {
                                    calendar.set(Calendar.HOUR_OF_DAY, it)
                                    // calendar.time returns a new Date each time, so later set
                                    // calls do not change dates already added.
                                    dateList.add(calendar.time)
                                }
                            }
                        }
                        // A null block or title gives an empty title. Dates are sorted by epoch
                        // milliseconds.
                        blockEventList.add(BlockEvent(it?.title ?: "" , dateList.sortedBy { it.time }))
                    }
                    _blockEventList.value = blockEventList.sortedBy { it.title }
                }
            }

            // A failure publishes nothing, so the fragment's observer is never called.
            override fun onFailureResponse(
                    call: Call<List<JingleBlock>>,
                    throwable: Throwable
            ) {
            }
        })
    }
}
