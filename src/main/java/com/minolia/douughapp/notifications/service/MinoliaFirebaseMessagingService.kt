/*
 * Receives Firebase Cloud Messaging events for the app. The current session's Intercom push client
 * sees each incoming message first. Anything it does not claim is parsed into a PushPayload,
 * checked against the signed-in user, and posted on a default channel with a custom sound and a
 * launch intent that can carry a link. New tokens are registered with the backend only while a
 * user is signed in, and are always handed to Intercom. Dependencies come from Koin on first use.
 */
package com.minolia.douughapp.notifications.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import app.sdk.LogEvent
import app.sdk.DeviceRegistrationManager
import app.sdk.ErrorEvent
import app.sdk.Logger2
import app.sdk.NotificationIds
import app.sdk.PlainEvent
import app.sdk.NonFatalEvent
import app.sdk.PushPayload
import app.sdk.PushTokenRegistrationLambda
import app.sdk.SessionManager
import app.sdk.SessionScopes
import app.sdk.UserIdentityManager
import org.koin.android.ext.android.getKoin

/**
 * Handles FCM messages: Intercom pushes are passed to Intercom, all others
 * are shown as notifications.
 */
class MinoliaFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin lookups wait until first use, so constructing the service resolves nothing.
     */
    private val analyticsTracker by lazy {
        getKoin().get<Logger2>()
    }

    private val deviceRegistrationManager by lazy {
        getKoin().get<DeviceRegistrationManager>()
    }

    private val sessionManager by lazy {
        getKoin().get<SessionManager>()
    }

    /**
     * The lazy holds only the lambda, so each call looks up the UserIdentityManager again through
     * SessionScopes for the current sessionManager.
     */
    private val intercomProvider: () -> UserIdentityManager by lazy {
        { SessionScopes.getScope(sessionManager).get<UserIdentityManager>() }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        analyticsTracker.log(Event.EventFactory.errorEvent("push_message_received"))
        // Intercom decides from the raw data map; when it claims the message, nothing below runs.
        if (intercomProvider().pushClient.isIntercomPush(message.data)) {
            val intercom = intercomProvider()
            intercom.pushClient.handlePush(intercom.context, message.data)
        } else {
            val data = message.data
            val title = data?.getOrDefault("title", null)
            val messageText = data?.getOrDefault("message", null)
            // Without a "message" key no payload is built, so a title-only push falls through to
            // the final elvis and is logged as unknown_push_received.
            val payload = messageText?.let {
                PushPayload(
                    data?.getOrDefault("user_id", null),
                    title,
                    messageText,
                    data?.getOrDefault("link", null)
                )
            }

            // A push addressed to a user other than the signed-in one is not shown
            payload?.userId?.let { userId ->
                if (userId != sessionManager.currentUser?.url) {
                    // When nobody is signed in, currentUser is null, so any push that carries a
                    // user_id is dropped here; a push without user_id skips this check.
                    analyticsTracker.log(Event.EventFactory.errorEvent("unknown_push_received"))
                    return
                }
            }
            payload?.let {
                analyticsTracker.log(Event.EventFactory.errorEvent("showing_push_notification"))
                // A null or blank title falls back to the app name, so a title of "  " shows the
                // app_name string.
                val contextTitle = it.title?.takeIf { it.isNotBlank() } ?: getString(R.string.app_name)
                val channelId = "${packageName}.notifications.DEFAULT_CHANNEL"
                val channelName = getString(R.string.notification_channel_default)

                // The default channel is created once, with the app's own alert sound
                val notificationManager = getSystemService(NotificationManager::class.java)
                // Channels exist only from API 26. Once a channel is created, the system keeps its
                // settings, so later edits to this block do not reach a channel that already
                // exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    notificationManager.getNotificationChannel(channelId) == null
                ) {
                    val soundUri = Uri.parse("android.resource://$packageName/${R.raw.alert_sound}")
                    val soundAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.setShowBadge(true)
                    channel.setSound(soundUri, soundAttributes)
                    channel.enableLights(true)
                    channel.enableVibration(true)
                    notificationManager.createNotificationChannel(channel)
                }

                val androidNotification = NotificationCompat.Builder(this, channelId).apply {
                    setTicker(contextTitle)
                    setContentTitle(contextTitle)
                    setContentText(it.message)
                    setStyle(NotificationCompat.BigTextStyle().bigText(it.message))
                    // Relaunches the app's launcher activity; checkNotNull throws
                    // IllegalStateException if the package has no launch intent.
                    val intent = checkNotNull(packageManager.getLaunchIntentForPackage(packageName))
                    it.link?.let { link ->
                        intent.setDataAndNormalize(Uri.parse(link))
                    }
                    // A fresh request code per notification keeps each PendingIntent distinct, so
                    // FLAG_UPDATE_CURRENT cannot overwrite the link of one still shown with
                    // another's.
                    val id = NotificationIds.instance.nextId()
                    setContentIntent(PendingIntent.getActivity(this@MinoliaFirebaseMessagingService,
                        id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    setAutoCancel(true)
                    setSmallIcon(R.drawable.ic_notification_icon)

                    color = ContextCompat.getColor(this@MinoliaFirebaseMessagingService, R.color.candy)

                    val path = "android.resource://$packageName/${R.raw.alert_sound}"
                    // This builder sound plays only below API 26; from 26 on, the channel's sound
                    // is used.
                    setSound(Uri.parse(path))
                }.build()

                val notificationId = NotificationIds.instance.nextId()
                // The compat manager posts it directly, or through the side channel when the
                // notification asks for it.
                NotificationManagerCompat.from(this).notify(null, notificationId, androidNotification)
            } ?: analyticsTracker.log(Event.EventFactory.errorEvent("unknown_push_received"))
        }
    }

    /**
     * One LogEvent records the same text as a plain, a non-fatal and an error event.
     */
    override fun onNewToken(token: String) {
        analyticsTracker.log(
            LogEvent(
                PlainEvent("New FCM token"),
                NonFatalEvent("New FCM token", null),
                ErrorEvent("New FCM token", null)
            )
        )

        // Backend registration runs on the registration manager's scope, so onNewToken returns
        // before it finishes.
        if (sessionManager.currentUser != null) {
            deviceRegistrationManager.scope.launch { PushTokenRegistrationLambda(deviceRegistrationManager, token)() }
        }
        val intercom = intercomProvider()
        intercom.pushClient.sendTokenToIntercom(intercom.context, token)
        // Each safe call stops quietly when there is no preferences supplier or editor; apply
        // writes asynchronously.
        intercom.sharedPreferences?.invoke()?.edit()?.putString("zendesk_last_registered_push_token", token)?.apply()
    }
}
