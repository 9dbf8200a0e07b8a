/*
 * Owns the ExoPlayer for a video screen. loadVideo builds it lazily into the base class's player
 * field and publishes it through exoPlayer for the view to attach. The play button toggles it, and
 * onCleared releases it.
 */
package org.elnetec.android.ui.activities.exoplayervideo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import org.elnetec.android.ui.activities.ExoPlayerBaseViewModel

/**
 * Plays one video URL on a player of its own, released with the view model.
 */
open class ExoPlayerVideoViewModel(application: Application) : ExoPlayerBaseViewModel(application) {

    private val _exoPlayer = MutableLiveData<ExoPlayer>()
    val exoPlayer: LiveData<ExoPlayer> = _exoPlayer

    /**
     * A null or empty URL is ignored. A later call reuses the same player and swaps in the new
     * media item.
     */
    fun loadVideo(url: String?) {
        if (url.isNullOrEmpty()) return
        val videoPlayer = player ?: ExoPlayer.Builder(applicationContext).build().also { player = it }
        videoPlayer.setMediaItem(MediaItem.fromUri(url))
        videoPlayer.prepare()
        _exoPlayer.value = videoPlayer
    }

    fun onStart() {
        startTimeCounterUpdates()
    }

    override fun onPlayButtonClick() {
        player?.let {
            it.playWhenReady = !it.playWhenReady
            _isPlaying.value = it.playWhenReady
        }
    }

    /**
     * Reports the intent to play, so it is already true while the player is still buffering.
     */
    override fun isPlayerPlaying(): Boolean = player?.playWhenReady ?: false

    override fun onCleared() {
        player?.release()
        super.onCleared()
    }
}
