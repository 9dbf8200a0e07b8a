/*
 * Smoke test of MainActivity under Robolectric's native graphics, so drawing the decor view gives
 * real pixels for the PNG. It checks that the start destination is home with a toolbar, waits for
 * the latest card to fill, and records the screen. It then opens the drawer and checks that
 * choosing the schedule item navigates there and closes the drawer.
 */
package org.elnetec.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import java.io.File
import org.elnetec.android.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as a launcher starts it, against the stub servers. It prints the texts of the
 * first screen and draws it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @Before
    fun setUp() = TestSupport.setUp()

    @Test
    fun startsOnHomeAndTheDrawerNavigates() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // setup() runs the activity up to resumed, after which the nav graph's start destination
        // must be home.
        assertEquals(R.id.nav_home, navController.currentDestination?.id)
        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar))
        val latest = activity.findViewById<View>(R.id.latest_card).findViewById<ViewPager>(R.id.card_pager)
        TestSupport.idleUntil { (latest.adapter?.count ?: 0) > 0 }
        showFirstScreen(activity)

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        drawer.openDrawer(navView)
        assertEquals(6, navView.menu.size())
        activity.onNavigationItemSelected(navView.menu.findItem(R.id.nav_schedule))
        // Idling the main looper runs whatever the selection posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_schedule, navController.currentDestination?.id)
        assertFalse(drawer.isDrawerOpen(navView))
    }

    private fun showFirstScreen(activity: MainActivity) {
        val root = activity.window.decorView
        // Collects texts depth-first in child order. An invisible or gone view hides its whole
        // subtree, and blank texts are dropped.
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("First screen: " + texts(root).joinToString(" | "))
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open. The quality value of 100 is ignored for lossless PNG.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
