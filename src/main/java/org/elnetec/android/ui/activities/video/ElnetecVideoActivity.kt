/*
 * onCreate wires the LiveData of ExoPlayerVideoViewModel into the binding and then asks it for the
 * post named by POST_ID. The video path runs from videoUrl to loadVideo to exoPlayer to the player
 * view, so nothing is attached until a URL is published. Title, body and favourite state are
 * copied straight to their views, and the title also goes to the action bar.
 */
package org.elnetec.android.ui.activities.video

import android.os.Bundle
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import org.elnetec.android.R
import org.elnetec.android.databinding.ActivityElnetecVideoBinding
import org.elnetec.android.ui.activities.BaseActivity
import org.elnetec.android.ui.activities.exoplayervideo.ExoPlayerVideoViewModel
import org.elnetec.android.utils.ActivityName
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.Constants

/**
 * Plays a video post that is neither YouTube nor Vimeo: the post's videoUrl in the player view.
 */
class ElnetecVideoActivity : BaseActivity() {
    override val activityName: ActivityName
        get() = ActivityName.ELNETEC_VIDEO
    override val shareURL: String
        get() = viewModel.shareUrl.value ?: ""
    override val songTitle: String
        get() = viewModel.title.value?.toString() ?: ""

    private lateinit var binding: ActivityElnetecVideoBinding
    private lateinit var viewModel: ExoPlayerVideoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model and layout come before super.onCreate because BaseActivity looks up
        // R.id.toolbar there, and that lookup finds nothing until setContentView has run.
        viewModel = ViewModelProvider(this)[ExoPlayerVideoViewModel::class.java]
        binding = ActivityElnetecVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        AppHelper.getInstance(applicationContext)?.apply {
            stopRadioPlayerService()
            stopAudioService()
        }
        // A missing extra gives id 0, which is also what the favourite button then stores as text.
        val postId = intent.getIntExtra(Constants.POST_ID, 0)
        viewModel.title.observe(this) {
            binding.videoTitle.text = it
            supportActionBar?.title = it.toString()
        }
        viewModel.body.observe(this) { binding.bodyText.text = it }
        viewModel.favoriteButtonSelected.observe(this) { binding.favoriteButton.isSelected = it }
        viewModel.videoUrl.observe(this) { viewModel.loadVideo(it) }
        viewModel.exoPlayer.observe(this) { binding.exoVideoView.player = it }
        binding.favoriteButton.setOnClickListener { viewModel.onFavoriteButtonClicked(postId.toString()) }
        // Setting this listener replaces whatever click handling the button had, so play state
        // goes through the view model's toggle.
        binding.exoVideoView.findViewById<ImageButton>(R.id.exo_play_button).setOnClickListener { viewModel.onPlayButtonClick() }
        viewModel.getPostDetails(postId)
    }
}
