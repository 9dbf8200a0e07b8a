/*
 * Shows one post's audio playlist with player controls: every on-screen value comes from LiveData
 * on AudioPlayerViewModel, and user taps are passed back to that view model. onCreate inflates the
 * binding and registers all observers and listeners first, and only then reads the post id from
 * the intent and asks the view model to load the post and resume its timer. Play, next, previous,
 * rewind and fast-forward each check the notification permission first; when it is missing, the
 * tap requests it, and playback starts in onRequestPermissionsResult once the permission is
 * granted. A jump panel that lists the playlist entries opens and closes with a scale-and-fade
 * animation.
 */
package org.elnetec.android.ui.activities.audioplayer

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import org.elnetec.android.R
import org.elnetec.android.adapters.PlaylistAdapter
import org.elnetec.android.databinding.ActivitySingleItemPlayerBinding
import org.elnetec.android.ui.activities.BaseActivity
import org.elnetec.android.utils.ActivityName
import org.elnetec.android.utils.Constants
import org.elnetec.android.utils.extensions.loadCircularImage

class AudioPlayerActivity : BaseActivity() {
    private lateinit var binding: ActivitySingleItemPlayerBinding
    private lateinit var viewModel: AudioPlayerViewModel
    override val activityName: ActivityName
        get() = ActivityName.SINGLE_AUDIO_PLAYER
    /**
     * Stays an empty string until the view model's shareUrl LiveData has emitted at least once.
     */
    override val shareURL: String
        get() = shareUrl ?: ""
    /**
     * Reads the lateinit title, which the post observer assigns; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override val songTitle: String
        get() = title
    /**
     * Filled from the intent at the end of onCreate; defaults to 0 when the extra is absent, and
     * the favorite button sends it as a string.
     */
    private var postId = 0
    private var shareUrl: String? = null
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySingleItemPlayerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // setContentView runs before super.onCreate, so BaseActivity's onCreate already has the
        // layout attached.
        super.onCreate(savedInstanceState)

        // Progress values from seekbarPos, and the ones passed to seekToPosition, are read against
        // this 0–100 range.
        binding.seekbar.max = 100
        viewModel = ViewModelProvider(this)[AudioPlayerViewModel::class.java]

        viewModel.title.observe(this) {
            binding.audioCurrentSubtitle.text = it
        }

        binding.jumpRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
        }

        // A post whose playlist is null leaves the list, title and skip buttons untouched.
        viewModel.post.observe(this) { post ->
            post.playlist?.let { playlist ->
                binding.jumpRecyclerView.adapter = PlaylistAdapter(
                        playlist
                ) {
                    // Closes the jump panel before switching items, so picking an entry also
                    // dismisses the list.
                    hideAnimation(binding.jumpView)
                    viewModel.onSetPlaylistItem(it)
                }

                // An empty playlist gives an empty title instead of failing.
                val songTitle = playlist.firstOrNull()?.title ?: ""
                binding.audioCurrentTitle.text = songTitle
                title = songTitle

                // With zero or one entry the skip buttons become INVISIBLE, which keeps their
                // layout space; with two or more the jump button appears and next is enabled.
                if (playlist.size <= 1) {
                    binding.previousSong.visibility = View.INVISIBLE
                    binding.nextSong.visibility = View.INVISIBLE
                } else {
                    binding.jumpButton.visibility = View.VISIBLE
                    binding.nextSong.isEnabled = true
                }
            }
        }

        viewModel.songName.observe(this) {
            binding.audioCurrentTitle.text = it
        }

        // Despite the LiveData names, these two observers change only the enabled state of the
        // buttons, not their visibility.
        viewModel.prevButtonIsVisible.observe(this) {
            binding.previousSong.isEnabled = it
        }

        viewModel.nextButtonIsVisible.observe(this) {
            binding.nextSong.isEnabled = it
        }

        viewModel.shareUrl.observe(this) {
            shareUrl = it
        }

        viewModel.currentTime.observe(this) {
            binding.currentTime.text = it
        }

        viewModel.seekbarPos.observe(this) {
            binding.seekbar.progress = it
        }

        viewModel.durationTime.observe(this) {
            binding.durationTime.text = it
        }

        viewModel.favoriteButtonSelected.observe(this) {
            binding.favoriteButton.isSelected = it
        }

        viewModel.isPlaying.observe(this) {
            if (it) {
                binding.playPauseButton.setImageResource(R.drawable.ic_pause_white_24dp)
            } else {
                binding.playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_24dp)
            }
        }

        // Each image URL is loaded twice: once by Glide as the background drawable, cross-faded
        // from the previous one, and once into the circular artwork view.
        viewModel.image.observe(this) {
            // use crossfading for gradient background
            val crossFadeFactory = DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build()

            Glide
                    .with(this)
                    .load(it)
                    .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.gradientView.background = resource
                        }

                        // Nothing happens on clear, so the gradient background keeps its last
                        // drawable.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })

            binding.circularImage.loadCircularImage(it, 15f, Color.WHITE)
        }

        // The play button always goes through requestNotificationPermission, which starts playback
        // directly when the permission is already granted.
        binding.playPauseButton.setOnClickListener {
            requestNotificationPermission()
        }

        binding.nextSong.setOnClickListener {
            // When the permission is missing, this tap only requests it, and a later grant calls
            // onPlayButtonClick rather than the skip action.
            if(isNotificationPermissionGranted())
                viewModel.onNextSongClicked()
            else requestNotificationPermission()
        }

        binding.previousSong.setOnClickListener {
            if(isNotificationPermissionGranted())
                viewModel.onPrevSongClicked()
            else requestNotificationPermission()
        }

        binding.jumpButton.setOnClickListener {
            showAnimation(binding.jumpView)
        }

        binding.rewindSong.setOnClickListener {
            if(isNotificationPermissionGranted())
                viewModel.onRewindClicked()
            else requestNotificationPermission()
        }

        binding.fastForwardSong.setOnClickListener {
            if(isNotificationPermissionGranted())
                viewModel.onFastForwardClicked()
            else requestNotificationPermission()
        }

        binding.favoriteButton.setOnClickListener {
            viewModel.onFavoriteButtonClicked(postId.toString())
        }

        binding.bugButton.setOnClickListener {
            submitBugReport()
        }

        binding.jumpCloseButton.setOnClickListener {
            hideAnimation(binding.jumpView)
        }

        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, pos: Int, fromUser: Boolean) {
                // Only user drags are forwarded; the seekbarPos observer also sets progress in
                // code, and forwarding those updates would seek on every position update.
                if (fromUser) {
                    viewModel.seekToPosition(binding.seekbar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        postId = intent.getIntExtra(Constants.POST_ID, 0)

        // Loading is triggered after all observers are registered, so the first emitted values
        // already reach the views.
        viewModel.getPostDetails(postId)

       // Called after getPostDetails, so the view model has already been asked to load this post.
       viewModel.shouldResumeTimer()
    }

    /**
     * Each listener set in onCreate is cleared before super.onDestroy, except the bug button's.
     */
    override fun onDestroy() {
        binding.favoriteButton.setOnClickListener(null)
        binding.fastForwardSong.setOnClickListener(null)
        binding.rewindSong.setOnClickListener(null)
        binding.seekbar.setOnSeekBarChangeListener(null)
        binding.playPauseButton.setOnClickListener(null)
        binding.nextSong.setOnClickListener(null)
        binding.previousSong.setOnClickListener(null)
        binding.jumpButton.setOnClickListener(null)
        binding.jumpCloseButton.setOnClickListener(null)

        super.onDestroy()
    }

    companion object {
        /**
         * The same 0 and 1 values serve as both scale factors and alpha values in the two
         * animations.
         */
        private const val NO_SCALE = 0f
        private const val DURATION = 500L
        private const val FULL_SCALE = 1f
    }

    /**
     * Resets the view to fully visible at full scale, then shrinks and fades it to zero over 500
     * ms and sets it to GONE when the animation ends, so the hidden panel takes no layout space.
     */
    private fun hideAnimation(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = FULL_SCALE
        view.scaleX = FULL_SCALE
        view.scaleY = FULL_SCALE
        view
                .animate()
                .scaleY(NO_SCALE).scaleX(NO_SCALE)
                .alpha(NO_SCALE)
                .setDuration(DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.GONE
                    }
                })
    }

    /**
     * Mirrors hideAnimation: starts transparent at zero scale and grows to full size, and the view
     * stays VISIBLE throughout.
     */
    private fun showAnimation(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = NO_SCALE
        view.scaleX = NO_SCALE
        view.scaleY = NO_SCALE
        view
                .animate()
                .scaleY(FULL_SCALE).scaleX(FULL_SCALE)
                .alpha(FULL_SCALE)
                .setDuration(DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.VISIBLE
                    }
                })
    }

    /**
     * Without the permission, this only shows the system request, and playback is deferred to
     * onRequestPermissionsResult; with it, playback starts at once.
     */
    private fun requestNotificationPermission() {
        if(!isNotificationPermissionGranted()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                POST_NOTIFICATION_REQUEST_CODE
            )
        }else{
            //Notification permission is granted
            viewModel.onPlayButtonClick()
        }
    }

    private fun isNotificationPermissionGranted(): Boolean {
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        )
        return permission == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Playback starts only for this activity's request code with a granted first result; an
        // empty result array, as when the request is interrupted, counts as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //Check the request code matches the one we used to send the permission request
        if (requestCode == POST_NOTIFICATION_REQUEST_CODE
            && (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ) {
          viewModel.onPlayButtonClick()
        }
    }
}
