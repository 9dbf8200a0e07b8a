package org.elnetec.android

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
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
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = TestSupport.setUp()

    @Test
    fun startsOnHomeAndTheDrawerNavigates() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.nav_home, navController.currentDestination?.id)
        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar))

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(activity.findViewById<NavigationView>(R.id.nav_view))
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        assertEquals(6, navView.menu.size())
        activity.onNavigationItemSelected(navView.menu.findItem(R.id.nav_schedule))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_schedule, navController.currentDestination?.id)
        assertFalse(drawer.isDrawerOpen(navView))
    }
}
