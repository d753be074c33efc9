package app.sdk

import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient

/** Tells LaunchDarkly who is signed in: the user's id, e-mail and the session. */
object LdUserIdentifier {
    fun identify(client: LDClient, user: AgreementState, sessionId: String) {
        client.identify(
            LDContext.builder(user.url)
                .set("email", user.title)
                .set("session_id", sessionId)
                .build()
        )
    }
}
