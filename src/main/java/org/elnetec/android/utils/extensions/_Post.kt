/*
 * Helpers that classify a post and route to its screen. launchIntent calls getFormat once. For
 * Vimeo and YouTube it adds the id pulled out by getVimeoUrl or getYouTubeId, then navigates to
 * the destination for that type. getSubtitle labels a type chosen by the caller.
 */
package org.elnetec.android.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.NavController
import java.util.regex.Pattern
import org.elnetec.android.R
import org.elnetec.android.models.elnetec.Post
import org.elnetec.android.models.elnetec.PostType
import org.elnetec.android.utils.Constants

/**
 * Order matters: a non-empty playlist makes AUDIO even with a video URL, a null or empty videoUrl
 * makes ARTICLE, and hosts are plain substring checks with YouTube as the fallback.
 */
fun Post.getFormat(): PostType =
    when {
        !playlist.isNullOrEmpty() -> PostType.AUDIO
        videoUrl.isNullOrEmpty() -> PostType.ARTICLE
        videoUrl!!.contains("vimeo") -> PostType.VIMEO
        videoUrl.contains("elnetec") -> PostType.ELNETEC_VIDEO
        else -> PostType.YOUTUBE_VIDEO
    }

/**
 * Uses the given postType, not getFormat, so callers can label a type they already computed.
 * ARTICLE and any other type get the article string.
 */
fun Post.getSubtitle(resources: Resources, postType: PostType): String {
    return when (postType) {
        PostType.AUDIO -> resources.getString(org.elnetec.android.R.string.audio)
        PostType.YOUTUBE_VIDEO, PostType.ELNETEC_VIDEO, PostType.VIMEO -> resources.getString(org.elnetec.android.R.string.video)
        else -> resources.getString(org.elnetec.android.R.string.article)
    }
}

fun Post.getYouTubeId(): String? {
    val pattern =
        Pattern.compile("http(?:s)?://(?:www\\.)?youtu(?:\\.be/|be\\.com/(?:watch\\?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\\n]+)")
    val matcher = pattern.matcher(videoUrl)
    // find searches anywhere in the string. Group 1 is the id after the host or v= prefix, up to
    // the first &, #, ? or newline, so a youtu.be link ending in /x gives x. A URL that does not
    // match gives an empty string.
    return if (matcher.find()) {
        matcher.group(1)
    } else {
        ""
    }
}

fun Post.getVimeoUrl(): String {
    // Any run of lowercase-or-digit segments ending in a slash may come before the id, so a path
    // channels/name/123 after the host yields 123.
    val patternVimeo = Pattern.compile("(?:https?:\\/\\/)?(?:www\\.)?vimeo\\.com\\/(?:(?:[a-z0-9]*\\/)*\\/?)?([0-9]+)")
    val matcher = patternVimeo.matcher(videoUrl)
    return if (matcher.find()) {
        matcher.group(1)
    } else {
        ""
    }
}

fun Post.launchIntent(context: Context, navController: NavController) {
    val bundle = Bundle()
    // A null id is sent as 0.
    bundle.putInt(Constants.POST_ID, id ?: 0)
    when (getFormat()) {
        PostType.VIMEO -> {
            // Carries the extracted id, not the full URL. It is empty when nothing matched.
            bundle.putString(Constants.VIDEO_URL, getVimeoUrl())
            navController.navigate(R.id.nav_vimeo_player, bundle)
        }
        PostType.YOUTUBE_VIDEO -> {
            bundle.putString(Constants.VIDEO_URL, getYouTubeId())
            navController.navigate(R.id.nav_youtube_player, bundle)
        }
        PostType.ELNETEC_VIDEO -> {
            navController.navigate(R.id.nav_elnetec_video, bundle)
        }
        PostType.AUDIO -> {
            navController.navigate(R.id.nav_audio_player, bundle)
        }
        PostType.ARTICLE -> {
            navController.navigate(R.id.nav_article, bundle)
        }
        else -> {
            // Reached only for PostType values not listed above, and no navigation happens then.
            Toast.makeText(context, context.resources.getText(R.string.sorry_do_not_support_vimeo), Toast.LENGTH_SHORT).show()
        }
    }
}
