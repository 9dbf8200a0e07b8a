package org.elnetec.android.ui.activities.articles

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import org.elnetec.android.R
import org.elnetec.android.databinding.ActivityArticlesBinding
import org.elnetec.android.ui.activities.BaseActivity
import org.elnetec.android.ui.activities.BaseViewModel
import org.elnetec.android.utils.ActivityName
import org.elnetec.android.utils.Constants
import org.elnetec.android.utils.extensions.removeCdnUrl

class ArticleActivity: BaseActivity() {

    private lateinit var binding: ActivityArticlesBinding
    private lateinit var viewModel: BaseViewModel

    private var shareUrl: String? = ""
    private var title: String = ""

    override val activityName: ActivityName get() = ActivityName.ARTICLE_DETAILS
    /**
     * A null share URL from the view model is reported as an empty string.
     */
    override val shareURL: String get() = shareUrl ?: ""
    override val songTitle: String get() = title

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityArticlesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        // A missing POST_ID falls back to 0, and that 0 is still passed to getPostDetails.
        val postId = intent.getIntExtra(Constants.POST_ID, 0)
        viewModel = ViewModelProvider(this)[BaseViewModel::class.java]
        viewModel.title.observe(this) {
            supportActionBar?.title = it.toString()
            // Kept in a field so songTitle reports the latest title the view model delivered.
            title = it.toString()
        }
        viewModel.image.observe(this) {
            Glide.with(this)
                .load(it.removeCdnUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.default_placeholder)
                .into(binding.articleHeaderImage)
        }
        viewModel.body.observe(this) {
            // The body fragment is wrapped in a minimal HTML document and handed to the WebView as
            // UTF-8 text/html, taken as it is rather than as a data URL, so '#' and '%' stay.
            val htmlData = "<html><body>$it</body></html>"
            binding.articleContentBody.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
        }
        viewModel.shareUrl.observe(this) {
            shareUrl = it
        }
        viewModel.getPostDetails(postId)
    }
}
