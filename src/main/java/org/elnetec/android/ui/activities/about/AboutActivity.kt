/*
 * Shows the about screen, with a toolbar whose home button acts as up, two rows that pass URLs
 * from string resources to openWebPage, and the app version. AboutViewModel supplies the version
 * through the versionNumber LiveData. The observer is registered before getVersion is called, so
 * the loaded value reaches the view. onDestroy removes the click listeners set in onCreate.
 */
package org.elnetec.android.ui.activities.about

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import org.elnetec.android.R
import org.elnetec.android.databinding.ActivityAboutBinding
import org.elnetec.android.ui.activities.BaseActivity
import org.elnetec.android.utils.ActivityName

class AboutActivity : BaseActivity() {
    override val activityName: ActivityName
        get() = ActivityName.ABOUT
    override val shareURL: String
        get() = "http://play.google.com/store/apps/details?id=$packageName"
    override val songTitle: String
        get() = ""

    private lateinit var binding: ActivityAboutBinding
    private lateinit var viewModel: AboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        // This assigns the toolbar property inherited from BaseActivity, so the base class can
        // reach the same toolbar.
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Scoped to this activity, the provider returns the same view model instance after a
        // configuration change.
        viewModel = ViewModelProvider(this)[AboutViewModel::class.java]

        binding.policyView.setOnClickListener {
            val url = resources.getString(R.string.privacy_policy_url)
            openWebPage(url)
        }
        binding.developerView.setOnClickListener {
            val url = resources.getString(R.string.andrei_linkedin_url)
            openWebPage(url)
        }

        // The observer is tied to this activity's lifecycle, so it updates the text only while the
        // screen is started and gets the latest value again when it becomes active.
        viewModel.versionNumber.observe(this) { version ->
            binding.version.text = version
        }
        // Loads the version; the result arrives through versionNumber
        viewModel.getVersion()
    }

    override fun onDestroy() {
        // Removing the listeners drops the lambdas that capture this activity.
        binding.policyView.setOnClickListener(null)
        binding.developerView.setOnClickListener(null)
        super.onDestroy()
    }
}
