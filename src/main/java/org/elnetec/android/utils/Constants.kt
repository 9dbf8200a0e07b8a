/*
 * Collects shared string keys, notification and channel ids, request codes, limits and a base URL
 * as const values in a companion object, read as Constants.NAME without creating an instance.
 */
package org.elnetec.android.utils

class Constants {
    companion object {
        const val CATEGORY = "CATEGORY"
        const val CATEGORY_ID = "CATEGORY_ID"
        const val POST_ID = "POST_ID"
        const val SONG_DETAILS = "SONG_DETAILS"
        const val VIDEO_PLAYLIST = "VIDEO_PLAYLIST"
        const val VIDEO_URL = "VIDEO_URL"
        const val JSON = "json"
        const val TOTAL_PAGES = "X-WP-TotalPages"
        const val TOTAL_RECORDS = "X-WP-Total"
        const val POSITION = "POSITION"
        const val MEDIA_SESSION_TAG = "audio_session"
        /**
         * RadioPlayerService passes this Int to PlayerNotificationManager.Builder as its
         * notification id, and RADIO_NOTIFICATION_ID below as its channel id.
         */
        const val RADIO_CHANNEL_ID = 320
        const val RADIO_NOTIFICATION_ID = "321"
        const val AUDIO_PENDING_INTENT_REQUEST_ID = 322
        const val RADIO_PENDING_INTENT_REQUEST_ID = 323
        const val AUDIO_CHANNEL_ID = "324"
        const val AUDIO_NOTIFICATION_ID = 325
        const val SONG_REQUEST_TIMEOUT = "900000"
        const val FIREBASE_MESSAGING_CHANNEL_ID = "326"
        const val FIREBASE_PUSH_GROUP = "firebase-push"
        const val FIREBASE_PENDING_INTENT_ID = 327
        const val REQUEST_PAGE_SONG_LIMIT = 50
        const val LISTING_UPDATE_INTERVAL_DAYS = "listingUpdateIntervalDays"
        const val ORDER = 1
        const val VIMEO_BASE_URL = "https://player.vimeo.com"

    }


}
