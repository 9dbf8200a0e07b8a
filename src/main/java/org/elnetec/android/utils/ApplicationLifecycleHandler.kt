/*
 * Implements every activity lifecycle callback with an empty body, so registering it with an
 * Application receives each activity transition but does nothing in response.
 */
package org.elnetec.android.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ApplicationLifecycleHandler : Application.ActivityLifecycleCallbacks
{

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
