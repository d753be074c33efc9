package com.minolia.douughapp.notifications.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.google.firebase.messaging.FirebaseMessagingService
import app.sdk.BigTextStyleBuilder
import app.sdk.ChannelFactory
import app.sdk.ChannelGrouping
import app.sdk.ChannelLabels
import app.sdk.ChannelLights
import app.sdk.ChannelSupport
import app.sdk.ChannelVibration
import app.sdk.ColorDefaults
import app.sdk.LogEvent
import app.sdk.CoroutineBuilders
import app.sdk.DeviceRegistrationManager
import app.sdk.ErrorEvent
import app.sdk.Logger
import app.sdk.NotificationHelper
import app.sdk.NotificationIds
import app.sdk.PlainEvent
import app.sdk.PropertyEvent
import app.sdk.PushMessage
import app.sdk.PushPayload
import app.sdk.PushTokenRegistrationLambda
import app.sdk.ServiceResolver
import app.sdk.SessionManager
import app.sdk.TextCompat
import app.sdk.UserIdentityManager
import app.sdk.componentContainer
import app.sdk.componentScope
import app.sdk.userId

/**
 * Handles FCM messages: Intercom pushes are passed to Intercom, all others
 * are shown as notifications.
 */
class MinoliaFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Resolved on first use rather than when the service is constructed.
     */
    private val analyticsTracker by lazy {
        componentScope(this).get(null, Logger::class, null) as Logger
    }

    private val tokenStore by lazy {
        componentScope(this).get(null, DeviceRegistrationManager::class, null) as DeviceRegistrationManager
    }

    private val sessionStore by lazy {
        componentScope(this).get(null, SessionManager::class, null) as SessionManager
    }

    private val intercomProvider: () -> UserIdentityManager by lazy {
        ServiceResolver(componentContainer(this), null, null)
    }

    override fun onMessageReceived(message: PushMessage) {
        // Logged for every push, before it is routed either way.
        analyticsTracker.log(Event.errorEvent("push_message_received"))
        if (intercomProvider().intercomPushClient.isIntercomPush(message.data)) {
            val intercom = intercomProvider()
            intercom.intercomPushClient.handlePush(intercom.application, message.data)
        } else {
            val data = message.data
            val title = data?.getOrDefault("title", null)
            val messageText = data?.getOrDefault("message", null)
            // A payload exists only when the "message" key is present. A push without message text
            // is never shown and ends in the log at the end of this branch. The title may be
            // missing.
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
                if (userId != sessionStore.userId()?.value) {
                    analyticsTracker.log(Event.errorEvent("unknown_push_received"))
                    // Returns from onMessageReceived entirely, so the fallback log below does not
                    // also fire. A payload with no user_id is shown whoever is signed in.
                    return
                }
            }
            payload?.let {
                analyticsTracker.log(Event.errorEvent("showing_push_notification"))
                // A missing or blank title falls back to the app name for both ticker and content
                // title.
                val contextTitle = it.title?.takeIf { it.isNotBlank() } ?: getString(R.string.app_name)
                val channelId = "${packageName}.notifications.DEFAULT_CHANNEL"
                val channelName = getString(R.string.notification_channel_default)

                // The default channel is created once, with the app's own alert sound
                val channelHelper = NotificationHelper(this)
                // Channels exist only from API 26. An existing channel is never recreated, so
                // edits to these settings reach only devices where the channel does not exist yet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    channelHelper.notificationManager.getNotificationChannel(channelId) == null
                ) {
                    val soundUri = Uri.parse("android.resource://$packageName/${R.raw.alert_sound}")
                    val soundAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                    ChannelSupport.prepare()
                    val channel = ChannelFactory.create(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    ChannelLabels.configure(channel)
                    ChannelGrouping.configure(channel)
                    channel.setShowBadge(true)
                    channel.setSound(soundUri, soundAttributes)
                    channel.enableLights(true)
                    ChannelLights.configure(channel)
                    ChannelVibration.configure(channel)
                    channel.enableVibration(true)
                    channelHelper.notificationManager.createNotificationChannel(channel)
                }

                val androidNotification = TextCompat(this, channelId).apply {
                    notification.tickerText = TextCompat.limitCharSequence(contextTitle)
                    contentTitle = TextCompat.limitCharSequence(contextTitle)
                    contentText = TextCompat.limitCharSequence(it.message)
                    setStyle(BigTextStyleBuilder().apply { bigText = TextCompat.limitCharSequence(it.message) })
                    // Throws IllegalStateException if the package has no launch activity.
                    val intent = checkNotNull(packageManager.getLaunchIntentForPackage(packageName))
                    // The link, when present, becomes the intent's data, so the launched activity
                    // can read it.
                    it.link?.let { link ->
                        intent.setDataAndNormalize(Uri.parse(link))
                    }
                    // A fresh request code per notification keeps FLAG_UPDATE_CURRENT from
                    // replacing the intent, and so the link, of an earlier notification still
                    // showing. This id is separate from the notification id drawn below.
                    val id = NotificationIds.instance.nextId()
                    contentIntent = PendingIntent.getActivity(this@MinoliaFirebaseMessagingService,
                        id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    setAutoCancel(true)
                    notification.icon = R.drawable.ic_notification_icon

                    color = ColorDefaults.Resolver.get(this@MinoliaFirebaseMessagingService, R.color.candy)

                    // Also set on the notification itself because devices below API 26 have no
                    // channel to supply the sound.
                    val path = "android.resource://$packageName/${R.raw.alert_sound}"
                    notification.sound = Uri.parse(path)
                    notification.audioStreamType = -1
                    notification.audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                }.build()

                val notificationHelper = NotificationHelper(this)
                val notificationId = NotificationIds.instance.nextId()
                val extras = androidNotification.extras
                // When the built notification asks for the side channel, it is queued through
                // enqueueTask and the same id is cancelled in the system manager. Otherwise it is
                // posted directly.
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    val task = NotificationHelper.NotifyTask(packageName, notificationId, androidNotification)
                    notificationHelper.enqueueTask(task)
                    notificationHelper.notificationManager.cancel(null, notificationId)
                } else {
                    notificationHelper.notificationManager.notify(null, notificationId, androidNotification)
                }
            } ?: analyticsTracker.log(Event.errorEvent("unknown_push_received"))
        }
    }

    override fun onNewToken(token: String) {
        analyticsTracker.log(
            LogEvent(
                PlainEvent("New FCM token"),
                PropertyEvent("New FCM token", null),
                ErrorEvent("New FCM token", null)
            )
        )

        val tokenStore = tokenStore
        // The token is registered with the backend only while a user is signed in. It is always
        // passed to intercomPushClient and kept in preferences.
        if (tokenStore.session.userId() != null) {
            CoroutineBuilders.launch(tokenStore.scope, null, PushTokenRegistrationLambda(tokenStore, token, null), 3)
        }
        val intercom = intercomProvider()
        intercom.intercomPushClient.sendTokenToIntercom(intercom.application, token)
        val editor = intercom.preferences().edit()
        editor.putString("zendesk_last_registered_push_token", token)
        editor.apply()
    }
}
