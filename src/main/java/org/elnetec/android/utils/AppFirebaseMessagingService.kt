/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived hands the message to sendNotification, which takes its title and body (empty
 * when absent), maps its priority, and builds a one-shot PendingIntent that opens MainActivity.
 * makeNotification then makes sure the channel exists, posts a group summary on API 24 and up, and
 * posts the message itself in the same group, so several messages bundle under one summary. Tokens
 * passed to onNewToken are discarded.
 */
package org.elnetec.android.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.elnetec.android.R
import org.elnetec.android.ui.activities.MainActivity
import java.util.Random

/**
 * Covers the single-argument NotificationCompat.Builder used for the group summary.
 */
@Suppress("DEPRECATION")
class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage)
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {}

    private fun sendNotification(messageBody: RemoteMessage) {
        val groupNotification = resources.getString(R.string.radio_notification)
        val title = messageBody.notification?.title.orEmpty()
        val body = messageBody.notification?.body.orEmpty()
        // The message's delivery priority, on the notification's own scale.
        val priority = if (messageBody.priority == RemoteMessage.PRIORITY_HIGH) NotificationCompat.PRIORITY_HIGH
                else NotificationCompat.PRIORITY_DEFAULT
        val intent = Intent(applicationContext, MainActivity::class.java)
        // If MainActivity is already in the task, activities above it are finished and it comes to
        // the front instead of a second copy starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the intent be sent once; FLAG_IMMUTABLE is a mutability flag, which
        // API 31 and up demand on every PendingIntent.
        val pendingIntent = PendingIntent.getActivity(applicationContext, Constants.FIREBASE_PENDING_INTENT_ID, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        makeNotification(applicationContext, pendingIntent, groupNotification, title, body, priority)
    }

    private fun makeNotification(context: Context, pendingIntent: PendingIntent , groupNotification: String, title: String, body: String, priority: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Decoded anew for every message and shared by the summary and the message notification.
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        // Creating a channel whose id already exists adds no second channel, so repeating this for
        // each message leaves one. It comes first, so the summary below has its channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    Constants.FIREBASE_MESSAGING_CHANNEL_ID,
                    context.resources.getString(R.string.push_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The summary carries the same group key as the messages and setGroupSummary(true),
            // which is what lets the system bundle them under it.
            val groupNotificationBuilder = NotificationCompat.Builder(context).setGroup(Constants.FIREBASE_PUSH_GROUP).setGroupSummary(
                    true
            ).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(largeIcon).setContentTitle("Sample Radio").setDefaults(
                    NotificationCompat.DEFAULT_SOUND
            ).setSubText(groupNotification).setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            // Channels exist only from API 26, so the channel id is set only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) groupNotificationBuilder.setChannelId(Constants.FIREBASE_MESSAGING_CHANNEL_ID)
            val groupNotificationToDisplay: Notification = groupNotificationBuilder.build()
            // The summary always uses id 0, so each message replaces the previous summary rather
            // than adding another.
            notificationManager.notify(0, groupNotificationToDisplay)
        }
        val style = NotificationCompat.BigTextStyle()
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This builder takes the channel id in its constructor, and it is used only on API 26 and
        // up, where channels exist.
        val notificationBuilder = NotificationCompat.Builder(context, Constants.FIREBASE_MESSAGING_CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(
                largeIcon
        ).setContentTitle(title).setContentText(body).setPriority(priority).setAutoCancel(true).setSound(soundUri).setStyle(
                style
        ).setContentIntent(pendingIntent)
        // Only from API 22 does this notification join the group; below that it stands alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) notificationBuilder.setGroup(Constants.FIREBASE_PUSH_GROUP)
        // An id from 0 to 999; a message drawing an id already shown replaces that notification.
        val notificationId = Random().nextInt(1000)
        val notificationToDisplay = notificationBuilder.build()
        notificationManager.notify(notificationId, notificationToDisplay)
    }
}
