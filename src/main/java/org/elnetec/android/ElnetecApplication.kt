package org.elnetec.android

import android.app.Application
import com.google.firebase.FirebaseApp
import org.elnetec.android.utils.ApplicationLifecycleHandler

/**
 * Starts Firebase (a no-op where FirebaseInitProvider already has) and registers the activity
 * lifecycle handler.
 */
class ElnetecApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        registerActivityLifecycleCallbacks(ApplicationLifecycleHandler())
    }
}
