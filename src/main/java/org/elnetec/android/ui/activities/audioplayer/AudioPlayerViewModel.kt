/*
 * Runs the audio player screen on top of the player shared through appHelper. A listener added in
 * init and removed in onCleared reacts to track changes by updating the previous/next button
 * visibility and the song name, but only while the service's current audio post is this screen's
 * post. Each navigation click posts "0:00" as the current time and calls shouldStartPlayer before
 * moving the player. The play button either restarts the audio service with this post or toggles
 * it, depending on which post the service is playing.
 */
package org.elnetec.android.ui.activities.audioplayer

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks

import org.elnetec.android.R
import org.elnetec.android.models.elnetec.Song
import org.elnetec.android.ui.activities.ExoPlayerBaseViewModel
import org.elnetec.android.utils.extensions.cleanHtmlBasic

class AudioPlayerViewModel(application: Application): ExoPlayerBaseViewModel(application) {

    private var position: Int = 0

    private val _prevButtonIsVisible = MutableLiveData<Boolean>()
    var prevButtonIsVisible: LiveData<Boolean> = _prevButtonIsVisible

    private val _nextButtonIsVisible = MutableLiveData<Boolean>()
    var nextButtonIsVisible: LiveData<Boolean> = _nextButtonIsVisible

    private val eventListener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {
            val servicePostId: Int? = appHelper?.currentAudioPostId
            // The player is shared, so track changes that belong to another post's playback are
            // ignored here.
            if (servicePostId != null && currentPostId == servicePostId) {
                player?.let { player ->
                    val mediaItemsCount = thisPost.playlist?.size ?: 0
                    // With three items, index 0 shows only next, index 2 only previous, and index
                    // 1 shows both.
                    if (mediaItemsCount > 1) {
                        _prevButtonIsVisible.value = player.currentMediaItemIndex >= 1
                        _nextButtonIsVisible.value = player.currentMediaItemIndex < mediaItemsCount - 1
                    } else {
                        _prevButtonIsVisible.value = false
                        _nextButtonIsVisible.value = false
                    }

                    val currentMediaItem = thisPost.playlist?.get(player.currentMediaItemIndex)
                    _songName.value = currentMediaItem?.let { it.title?.let { title -> title.cleanHtmlBasic() } }
                }
            }
            super.onTracksChanged(tracks)
        }
    }

    init {
        // If appHelper is null, player stays null, no listener is added, and every later player
        // call is skipped.
        player = appHelper?.player
        player?.addListener(eventListener)
    }

    override fun isPlayerPlaying(): Boolean {
        return appHelper?.let { appHelper ->
            appHelper.isAudioPlayerServiceRunning() && appHelper.isPlaying()
        } ?: false
    }

    fun onNextSongClicked() {
        _currentTime.postValue("0:00")
        shouldStartPlayer()
        player?.next()
    }

    fun onSetPlaylistItem(index: Int) {
        try {
            _currentTime.postValue("0:00")
            shouldStartPlayer()
            player?.seekTo(index, 0L)
        } catch (e: Exception) {}
    }

    fun onPrevSongClicked() {
        _currentTime.postValue("0:00")
        shouldStartPlayer()
        player?.previous()
    }

    override fun onPlayButtonClick() {
        // Radio playback is stopped first, whichever branch follows.
        appHelper?.stopRadioPlayerService()
        val isServicePlaying = appHelper?.isPlaying() ?: false
        val currentServicePlayingPostId = appHelper?.currentAudioPostId ?: 0
        // A null id or another post playing means the service is restarted for this post;
        // otherwise the click toggles playback.
        if (thisPost.id == null || currentServicePlayingPostId != thisPost.id) {
            appHelper?.stopAudioService()
            startService()
        } else {
            if (isServicePlaying) {
                appHelper?.stopAudioService()
                _isPlaying.value = false
            } else {
                startService()
            }
        }
    }

    private fun startService() {
        if (isValidPlaylist(thisPost.playlist)) {
            appHelper?.startAudioService(thisPost, position)
            startTimeCounterUpdates()
            _isPlaying.value = true
        } else {
            val errorMessage = applicationContext.resources.getString(R.string.error_playing_audio_playlist)
            Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    // A playlist is valid only if it exists and every song has a file and a title
    private fun isValidPlaylist(playlist: List<Song>?): Boolean {
        // forEach returns Unit, so the elvis return fires only for a null playlist; an empty list
        // counts as valid.
        playlist?.forEach { song ->
            if (song.file.isNullOrEmpty() || song.title.isNullOrEmpty()) {
                return false
            }
        } ?: return false
        return true
    }

    override fun onCleared() {
        player?.removeListener(eventListener)
        super.onCleared()
    }
}
