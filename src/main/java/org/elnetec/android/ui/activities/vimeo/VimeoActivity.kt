/*
 * Plays a Vimeo video in an ExoPlayer view and shows the matching post's title, body and favorite
 * state. onCreate first subscribes to the view model's LiveData, then wires the player controls to
 * view-model calls, and only then starts the loads. The video id fetch publishes a playable URL,
 * which is fed back into loadVideo. The player view switches between a fixed 250dp height with the
 * toolbar shown and full size with the toolbar hidden when the orientation changes. The window is
 * kept in immersive mode.
 */
package org.elnetec.android.ui.activities.vimeo

import android.annotation.TargetApi
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import org.elnetec.android.R
import org.elnetec.android.databinding.ActivityElnetecVideoBinding
import org.elnetec.android.ui.activities.BaseActivity
import org.elnetec.android.utils.ActivityName
import org.elnetec.android.utils.AppHelper
import org.elnetec.android.utils.Constants

class VimeoActivity : BaseActivity() {

    private lateinit var viewModel: VimeoViewModel
    private lateinit var binding: ActivityElnetecVideoBinding

    private lateinit var playPauseButton: ImageButton
    private lateinit var rewindButton: ImageButton
    private lateinit var fastForwardButton: ImageButton
    private lateinit var shareButton: ImageButton
    private lateinit var fullScreenButton: ImageButton
    private lateinit var seekBar: SeekBar
    private lateinit var currentTime: TextView
    private lateinit var durationTime: TextView
    private var shareUrl: String? = null
    override var songTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        viewModel = ViewModelProvider(this).get(VimeoViewModel::class.java)

        binding = ActivityElnetecVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setContentView runs before super.onCreate, so the binding's views are already attached
        // when the base class's onCreate runs.
        super.onCreate(savedInstanceState)

        val postId =
            intent.getIntExtra(Constants.POST_ID, 0)
        val videoId =
            intent.getStringExtra(Constants.VIDEO_URL) ?: ""

        binding.apply {
            // Besides the view, the title feeds the action bar and songTitle, which songTitle
            // returns.
            viewModel.title.observe(this@VimeoActivity, Observer { postTitle ->
                videoTitle.text = postTitle
                supportActionBar?.title = postTitle.toString()
                songTitle = postTitle.toString()
            })
            viewModel.body.observe(this@VimeoActivity, Observer { description ->
                bodyText.text = description
            })

            // Closes the loop started by getVimeoVideoDetails: the published progressive URL is
            // handed to the player.
            viewModel.vimeoVideoUrl.observe(this@VimeoActivity, {
                viewModel.loadVideo(it)
            })
        }
        AppHelper.getInstance(applicationContext)?.apply {
            stopRadioPlayerService()
            stopAudioService()
        }

        //initializing all views
        binding.apply {
            // These controls live inside the player view's custom controller layout, so they are
            // looked up there rather than through the binding.
            playPauseButton = exoVideoView.findViewById(R.id.exo_play_button)
            rewindButton = exoVideoView.findViewById(R.id.exo_rewind)
            fastForwardButton = exoVideoView.findViewById(R.id.exo_ffwd)
            fullScreenButton = exoVideoView.findViewById(R.id.exo_fullscreen_button)
            val pipButton: ImageButton = exoVideoView.findViewById(R.id.exo_picture_in_picture)
            shareButton = exoVideoView.findViewById(R.id.exo_share)
            seekBar = exoVideoView.findViewById(R.id.exo_player_seekbar)
            currentTime = exoVideoView.findViewById(R.id.currentTime)
            durationTime = exoVideoView.findViewById(R.id.durationTime)
        }

        //setting up observers for live data
        binding.apply {
            viewModel.apply {
                favoriteButtonSelected.observe(this@VimeoActivity, { isSelected ->
                    favoriteButton.isSelected = isSelected
                })

                exoPlayer.observe(this@VimeoActivity, { player ->
                    exoVideoView.player = player
                })

                // Kept in a field so shareURL can return it.
                viewModel.shareUrl.observe(this@VimeoActivity, { url ->
                    this@VimeoActivity.shareUrl = url
                })

                // Inside viewModel.apply, a bare currentTime resolves to the view model's
                // LiveData, the innermost receiver, so the TextView field has to be reached
                // through this@VimeoActivity.
                currentTime.observe(this@VimeoActivity, { time ->
                    this@VimeoActivity.currentTime.text = time
                })

                // Same shadowing as currentTime: the bare name is the view model's LiveData.
                durationTime.observe(this@VimeoActivity, { time ->
                    this@VimeoActivity.durationTime.text = time
                })

                // The icon shows the action a tap performs: pause while playing, play while
                // stopped.
                isPlaying.observe(this@VimeoActivity, { playing ->
                    if (playing) playPauseButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@VimeoActivity,
                            R.drawable.ic_pause_white_24dp
                        )
                    ) else playPauseButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@VimeoActivity,
                            R.drawable.ic_play_arrow_white_24dp
                        )
                    )
                })
            }
        }

        //setting listeners to different views
        fastForwardButton.setOnClickListener {
            viewModel.onFastForwardClicked()
        }
        rewindButton.setOnClickListener {
            viewModel.onRewindClicked()
        }
        playPauseButton.setOnClickListener {
            viewModel.onPlayButtonClick()
        }
        shareButton.setOnClickListener {
            share()
        }
        binding.favoriteButton.setOnClickListener {
            viewModel.onFavoriteButtonClicked(postId.toString())
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress changes not made by the user are ignored, so only drags on the bar
                // become seekToPosition calls.
                if (fromUser) {
                    seekBar?.let { viewModel.seekToPosition(it.progress) }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        fullScreenButton.setOnClickListener {
            val orientation = resources.configuration.orientation

            // Toggles between fixed landscape and fixed portrait; any other reported orientation
            // leaves the request unchanged. A fixed request stops the screen from following device
            // rotation.
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        // Runs after every observer is registered, so the results of these loads reach the views.
        viewModel.apply {
            // Throws if the video extra is missing or not an integer.
            getVimeoVideoDetails(videoId.toInt())
            getPostDetails(postId)
            onStart()
        }
    }

    override fun onDestroy() {
        //setting all listeners to null
        fastForwardButton.setOnClickListener(null)
        rewindButton.setOnClickListener(null)
        playPauseButton.setOnClickListener(null)
        fullScreenButton.setOnClickListener(null)
        seekBar.setOnSeekBarChangeListener(null)
        binding.favoriteButton.setOnClickListener(null)
        super.onDestroy()
    }

    override val activityName: ActivityName
        get() = ActivityName.VIMEO_VIDEO

    override val shareURL: String
        get() = shareUrl ?: ""

    /**
     * To handle full screen mode this method is used.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Layout changes are applied before the base class handles the configuration.
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreen()
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            normalScreen()
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * it sets the all UI views to full screen.
     */
    private fun fullScreen() {
        toolbar?.visibility = View.GONE
        // The layout params are changed in place, and both dimensions fill the parent.
        val params = binding.exoVideoView.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    //it sets the all UI to normal mode
    private fun normalScreen() {
        toolbar?.visibility = View.VISIBLE
        val displaymetrics = resources.displayMetrics
        val params = binding.exoVideoView.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 250dp converted to pixels; for example, density 2.0 gives 500 px, and density 2.625
        // gives 656.25, truncated to 656.
        params.height = (250 * displaymetrics.density).toInt()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applied on every focus gain because the system can clear these flags, for example
        // when the user reveals the bars or a dialog takes focus.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    /**
     * Hides the system bars in immersive mode
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        if (activityName != ActivityName.HOME) {
            // activityName is always VIMEO_VIDEO in this class, so this branch always runs.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN  // hide status bar
        }
    }
}
