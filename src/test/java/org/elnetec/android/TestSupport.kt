package org.elnetec.android

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Timer
import java.util.TimerTask
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import org.elnetec.android.ui.activities.MainActivity
import org.elnetec.android.repos.services.elnetec.PostRequestService
import org.elnetec.android.repos.services.vimeo.VimeoVideoService
import org.elnetec.android.room.AppDatabase
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.AppSettings
import org.elnetec.stubs.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * What every test sets up: the stub servers on this machine, Retrofit delivering its callbacks on
 * the main thread as it does on a device, and the app's singletons made anew for each test's
 * application.
 */
object TestSupport {
    fun setUp() {
        // Retrofit picks its Android platform (callbacks on the main looper) by the VM's name.
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vmName)

        StubServer.start()
        System.setProperty(VimeoVideoService.BASE_URL_PROPERTY, "http://127.0.0.1:${StubServer.PORT}/vimeo")
        resetSingleton(AppDatabase::class.java, "instance")
        resetSingleton(AppHelper::class.java, "appHelper")
        resetSingleton(AppSettings::class.java, "appSettings")
        // Made at once for this test's application, so late answers to an earlier test find these.
        val app = RuntimeEnvironment.getApplication()
        AppSettings.getInstance(app)
        AppDatabase.getDatabase(app)
    }

    /**
     * Stores the WordPress posts as the app's own service fetches them.
     */
    fun seedPosts() {
        val app = RuntimeEnvironment.getApplication()
        val posts = PostRequestService(app.getString(R.string.elnetec_base_url), 100, 1, "asc").createCall().execute().body()!!
        AppDatabase.getDatabase(app).postDao().insertAllRecords(posts)
    }

    /**
     * Starts the app and picks a drawer entry, as a user does.
     */
    fun openFromDrawer(
        itemId: Int,
        controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    ): MainActivity {
        val activity = controller.get()
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        activity.onNavigationItemSelected(navView.menu.findItem(itemId))
        idleUntil { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == itemId }
        return activity
    }

    /**
     * The activity's list once it shows rows.
     */
    fun filledList(activity: Activity, id: Int): RecyclerView {
        idleUntil { (activity.findViewById<RecyclerView>(id)?.childCount ?: 0) > 0 }
        return activity.findViewById(id)
    }

    private fun resetSingleton(owner: Class<*>, field: String) {
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    /**
     * A Timer whose tasks wait for the test to run them, instead of for the song to end.
     */
    class HeldTimer : Timer() {
        val tasks = mutableListOf<TimerTask>()
        override fun schedule(task: TimerTask, delay: Long) { tasks.add(task) }
    }

    /**
     * Gives the object a held timer in place of the one in its field, which is cancelled.
     */
    fun holdTimer(owner: Any, field: String): HeldTimer = HeldTimer().also {
        owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.run {
            (get(owner) as Timer).cancel()
            set(owner, it)
        }
    }

    /**
     * The player that a notification manager is attached to, null once it is detached.
     */
    fun attachedPlayer(manager: PlayerNotificationManager?): Any? =
        PlayerNotificationManager::class.java.getDeclaredField("player").apply { isAccessible = true }.get(manager)

    /**
     * Runs the main looper, and the clock with it, until the condition holds, as network answers
     * arrive and players load.
     */
    fun idleUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }
}
