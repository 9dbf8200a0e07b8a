/*
 * Hosts the app's main screen, wiring a toolbar, a navigation drawer and a nav host fragment
 * together through one NavController. onCreate builds the app bar configuration with nav_home as
 * the only top-level destination, and onSupportNavigateUp depends on that configuration. Drawer
 * taps go through onNavigationItemSelected, which logs the current screen to Firebase Analytics,
 * then navigates and closes the drawer. onDestroy detaches the drawer listener and stops the radio
 * and audio services through AppHelper.
 */
package org.elnetec.android.ui.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import org.elnetec.android.R
import org.elnetec.android.databinding.ActivityMainBinding
import org.elnetec.android.utils.ActivityName
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.AppSettings

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    override val activityName: ActivityName
        get() = ActivityName.HOME
    override val shareURL: String
        get() = "http://play.google.com/store/apps/details?id=$packageName"
    override val songTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before the layout is inflated, so the
        // inflated views use it.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))

        navController = findNavController(R.id.nav_host_fragment)
        // Only nav_home is top level, so the toolbar shows the drawer toggle there and an up arrow
        // on every other destination.
        val topLevelDestinations = setOf(R.id.nav_home)

        val drawerLayout = binding.drawerLayout
        // When the controller cannot navigate up, the fallback returns false, so
        // onSupportNavigateUp falls through to the default handling.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        val appSettings = AppSettings.getInstance(applicationContext)
        if (appSettings != null) {
            appSettings.getInstallDate()
        }
        setupActionBarWithNavController(navController, appBarConfiguration)
        val navView = binding.navView
        // This call installs its own item listener, so the next line must follow it to replace
        // that listener with onNavigationItemSelected.
        navView.setupWithNavController(navController)
        navView.setNavigationItemSelectedListener(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // On nav_home this opens the drawer, and elsewhere it pops the back stack; otherwise the
        // superclass handles the up action.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        // Clearing the listener stops the drawer view from keeping a reference to this activity.
        binding.navView.setNavigationItemSelectedListener(null)
        val appHelper = AppHelper.getInstance(applicationContext)
        // If getInstance returns null, neither service is stopped.
        appHelper?.stopRadioPlayerService()
        appHelper?.stopAudioService()
        super.onDestroy()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The label is read before navigating, so the screen logged is the one shown when the item
        // was tapped, not the target; a missing destination or label gives the text "null".
        val title = navController.currentDestination?.label.toString()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.setCurrentScreen(this, title, title)

        // Each handled item navigates to the destination with the same id and returns true so the
        // drawer marks it selected; any other id returns false and leaves the selection unchanged.
        when (item.itemId) {
            R.id.nav_archive -> {
                navController.navigate(R.id.nav_archive)
                binding.drawerLayout.closeDrawers()
                return true
            }

            R.id.nav_home -> {
                navController.navigate(R.id.nav_home)
                binding.drawerLayout.closeDrawers()
                return true
            }

            R.id.nav_radio -> {
                navController.navigate(R.id.nav_radio)
                binding.drawerLayout.closeDrawers()
                return true
            }

            R.id.nav_request_song -> {
                navController.navigate(R.id.nav_request_song)
                binding.drawerLayout.closeDrawers()
                return true
            }

            R.id.nav_schedule -> {
                navController.navigate(R.id.nav_schedule)
                binding.drawerLayout.closeDrawers()
                return true
            }

            R.id.nav_song_history -> {
                navController.navigate(R.id.nav_song_history)
                binding.drawerLayout.closeDrawers()
                return true
            }

            else -> return false
        }
    }
}
