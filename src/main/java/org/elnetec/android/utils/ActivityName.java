package org.elnetec.android.utils;

// utility enum for distinguishing between activities that are similar (example : song detail and article detail)
public enum ActivityName {
    HOME,
    SONG_DETAILS,
    ABOUT,
    POST,
    YOUTUBE_VIDEO,
    ELNETEC_VIDEO,
    ARTICLE_DETAILS,
    SINGLE_AUDIO_PLAYER,
    VIMEO_VIDEO
}
