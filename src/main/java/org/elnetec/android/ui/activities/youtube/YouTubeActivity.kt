/*
 * Plays one YouTube video named by an intent extra beside the details of a post that come from a
 * view model. onCreate builds the view, stops other audio playback, subscribes to the view model's
 * title, body, favorite state and share URL, then asks for the post's details. Last, it starts the
 * player fragment with an API key from resources. The observed title and URL are copied into
 * fields behind the songTitle and shareURL overrides, so both read empty until the first emission.
 * onDestroy removes the favorite click handler.
 */
package org.elnetec.android.ui.activities.youtube

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import org.elnetec.android.R
import org.elnetec.android.databinding.ActivityYoutubeVideoBinding
import org.elnetec.android.ui.activities.BaseActivity
import org.elnetec.android.ui.activities.BaseViewModel
import org.elnetec.android.utils.ActivityName
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.Constants

class YouTubeActivity : BaseActivity() {

    /**
     * Stays null until the shareUrl LiveData emits.
     */
    private var shareUrl: String? = null
    private var youtubeFragment: YouTubePlayerFragment? = null
    override var songTitle: String = ""

    private lateinit var videoViewModel: BaseViewModel
    private lateinit var binding: ActivityYoutubeVideoBinding

    override val activityName: ActivityName
        get() = ActivityName.YOUTUBE_VIDEO

    /**
     * Callers get an empty string, not null, before a URL has been published.
     */
    override val shareURL: String
        get() = shareUrl ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model and binding are assigned before super.onCreate, so both lateinit fields
        // are set by the time the base class's onCreate runs.
        videoViewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
        binding = ActivityYoutubeVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        // Video id handed to the YouTube player.
        val videoURL: String = intent.getStringExtra(Constants.VIDEO_URL) ?: ""

        intent.getStringExtra(Constants.VIDEO_PLAYLIST)

        // getInstance may return null, and then the ?.let below skips stopping the services.
        val appHelper: AppHelper? = AppHelper.getInstance(applicationContext)

        // Stop other playback before the video starts.
        appHelper?.let {
            it.stopRadioPlayerService()
            it.stopAudioService()
        }

        // Keeps the field returned as songTitle in step with the title shown on screen and in
        // the action bar.
        videoViewModel.title.observe(this, {
            binding.videoTitle.text = it
            supportActionBar?.run {
                title = it.toString()
            }
            songTitle = it.toString()
        })

        videoViewModel.body.observe(this, { body ->
            binding.bodyText.text = body
        })

        videoViewModel.favoriteButtonSelected.observe(this, { selected ->
            binding.favoriteButton.isSelected = selected
        })

        videoViewModel.shareUrl.observe(this, { url ->
            shareUrl = url
        })

        // A missing POST_ID extra gives 0, and that value still goes to getPostDetails and to the
        // favorite toggle.
        val postId: Int = intent.getIntExtra(Constants.POST_ID, 0)
        videoViewModel.getPostDetails(postId)

        binding.favoriteButton.setOnClickListener {
            // The lambda captures postId from onCreate and sends it as a string.
            videoViewModel.onFavoriteButtonClicked(postId.toString())
        }


        // Initialize the YouTubePlayerFragment
        youtubeFragment = fragmentManager.findFragmentById(R.id.youtubeFragmentView) as YouTubePlayerFragment
        // YouTubePlayerFragment is a framework fragment, so it is looked up through
        // fragmentManager. Initialization reports back through the listener, which receives the
        // player only on success.
        youtubeFragment?.initialize(resources.getString(R.string.google_api_key), object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider,
                                                 youTubePlayer: YouTubePlayer,
                                                 wasRestored: Boolean) {
                youTubePlayer.setShowFullscreenButton(true)
                // With these flags the player handles orientation changes itself and switches to
                // fullscreen whenever the device is in landscape.
                youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION)
                youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE)

                /** load the video id passed in the intent  */
                youTubePlayer.loadVideo(videoURL)
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider,
                                                 youTubeInitializationResult: YouTubeInitializationResult) {
                // Initialization errors are ignored.
            }
        })
    }

    override fun onDestroy() {
        // Clearing the handler drops the lambda that holds the view model and postId.
        binding.favoriteButton.setOnClickListener(null)
        super.onDestroy()
    }
}
