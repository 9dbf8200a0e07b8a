package org.elnetec.android.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import org.elnetec.android.R
import org.elnetec.android.utils.ActivityName

/**
 * What every screen of the app shares: its name, the URL it shares, the song or title it shows,
 * and the toolbar, which becomes the action bar when the layout is set before super.onCreate.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val POST_NOTIFICATION_REQUEST_CODE = 328
    }

    abstract val activityName: ActivityName
    abstract val shareURL: String
    abstract val songTitle: String

    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            toolbar = it
            setSupportActionBar(it)
        }
    }

    fun openWebPage(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun share() {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, songTitle)
            .putExtra(Intent.EXTRA_TEXT, shareURL)
        startActivity(Intent.createChooser(intent, null))
    }

    fun submitBugReport() {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.app_name)} bug report: $activityName")
            .putExtra(Intent.EXTRA_TEXT, "$songTitle\n$shareURL")
        startActivity(Intent.createChooser(intent, null))
    }
}
