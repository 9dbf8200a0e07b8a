/*
 * Lists the kinds of post content: audio, article and three video variants.
 */
package org.elnetec.android.models.elnetec;

public enum PostType {
    AUDIO,
    YOUTUBE_VIDEO,
    VIMEO,
    ELNETEC_VIDEO,
    ARTICLE
}
