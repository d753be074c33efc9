/*
 * Holds what the Intercom setup needs (application, app id and key, preferences provider, flag
 * store and session manager) and logs identified users into Intercom.
 */
package app.sdk

import android.app.Application
import android.content.SharedPreferences
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

class UserIdentityManager constructor(
    private val applicationContext: Application,
    val sharedPreferences: (() -> SharedPreferences)?,
    private val featureFlagManager: FlagStore,
    val sessionManager: SessionManager,
    serverEnvironment: ApiUrlProvider,
    private val appId: String?,
    private val appKey: String?,
) {

    val pushClient = IntercomPushClient()

    /** The app, which Intercom is initialised with. */
    val context: Application get() = applicationContext

    fun getAppId(): String? = appId

    fun getAppKey(): String? = appKey

    fun loginIntercomUser(userId: String, email: String) {
        val registration = Registration.create().withEmail(email).withUserId(userId)
        // Relies on Intercom having been initialised before this call; the registration carries
        // both the email and the user id.
        Intercom.client().loginIdentifiedUser(registration)
    }
}
