/*
 * Stand-in for the YouTube Android Player API, which no package registry serves. It plays nothing:
 * initialize always reports success with a player that shows the id of the video it was asked to
 * load, and keeps the fullscreen settings it was given.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {
    private TextView videoView;
    private String videoId;
    private boolean showFullscreenButton;
    private int fullscreenControlFlags;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        videoView.setMinHeight(200);
        showVideoId();
        return videoView;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        showFullscreenButton = show;
    }

    @Override
    public void addFullscreenControlFlag(int flag) {
        fullscreenControlFlags |= flag;
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        showVideoId();
    }

    public String getVideoId() {
        return videoId;
    }

    private void showVideoId() {
        if (videoView != null && videoId != null) {
            videoView.setText("YouTube video " + videoId);
        }
    }
}
