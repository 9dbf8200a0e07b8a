/*
 * Shows the Google Play in-app review flow only when at least seven days have passed both since
 * install and since the last prompt. requestAppReview reads both dates from AppSettings, asks Play
 * for a ReviewInfo, and on success launches the flow, storing the current time as the last prompt
 * date once the flow completes.
 */
package org.elnetec.android.utils

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object ReviewManager {
    fun requestAppReview(activity: Activity) {

        val context = activity.applicationContext
        context?.also {
            val settings = AppSettings.getInstance(it)
            if (settings != null) {
                if (hasTimePassed(settings.getInstallDate()) && hasTimePassed(settings.getLastRatingPromptDate())) {
                    val manager = ReviewManagerFactory.create(it)
                    val result: Task<ReviewInfo> = manager.requestReviewFlow()
                    result.addOnCompleteListener { request ->
                        if (request.isSuccessful) {
                            manager.launchReviewFlow(activity, request.result).addOnCompleteListener {
                                // The flow reports no outcome, so the date is stored whether or
                                // not the user left a review.
                                settings.setLastRatingPromptDate(Calendar.getInstance().time)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts whole days only: 6 days 23 hours converts to 6 and fails, and a date in the future
     * gives a negative count and fails too.
     */
    private fun hasTimePassed(date: Date): Boolean {
        val diff = Calendar.getInstance().timeInMillis - date.time
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) >= 7
    }
}
