package app.sdk

import android.app.Application
import android.content.SharedPreferences
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

class UserIdentityManager constructor(
    private val applicationContext: Application,
    private val sharedPreferences: (() -> SharedPreferences)?,
    private val featureFlagManager: FlagStore,
    private val sessionManager: SessionManager,
    serverEnvironment: ApiUrlProvider,
    private val appId: String?,
    private val appKey: String?,
) {

    private val pushClient = IntercomPushClient()

    /**
     * Identifies the Intercom session by both user ID and email, so later conversations attach to
     * this user.
     */
    fun loginIntercomUser(userId: String, email: String) {
        val registration = Registration.create().withEmail(email).withUserId(userId)
        Intercom.client().loginIdentifiedUser(registration)
    }
}
