/*
 * Stand-in for the YouTube Android Player API, which no package registry serves. See
 * YouTubePlayerFragment.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
