/*
 * Koin's builder for the LaunchDarkly client. It picks an evaluation context from the account
 * state, initialises the shared client with that context and returns the client. For a signed-in
 * or locked session the context is keyed by the user's url; every context carries the region
 * string.
 */
package app.sdk

import android.app.Application
import android.content.Context
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import java.net.URI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.launchdarkly.sdk.LDContext

object FeatureFlagClientDefinition : (Scope, ParametersHolder) -> LDClient {
    override fun invoke(scope: Scope, params: ParametersHolder): LDClient {
        val context = scope.get<Context>()
        val accountStore = scope.get<AccountStore>()
        // The region is the String registered under HttpClientFactory's region qualifier in this
        // same scope.
        val region: String = scope.get<String>(qualifier = HttpClientFactory.getRegionKey())
        // Every non-anonymous context below gets an email, and this marks that attribute as
        // private.
        val config = LDConfig.Builder().mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY").privateAttributes("email").build()
        // The region is attached to every context. Every session without a user uses the same fixed key.
        val contextSpec = when (accountStore) {
            is UserSession -> LDContext.builder(accountStore.user.url).set("region", region).apply {
                set("email", accountStore.user.title)
            }.build()
            is LockedUserState -> LDContext.builder(accountStore.session.user.url).set("region", region).apply {
                set("email", accountStore.session.user.title)
            }.build()
            else -> LDContext.builder("logged-out-user").set("region", region).apply {
                anonymous(true)
            }.build()
        }
        LDClient.init(
            context.applicationContext as Application,
            config,
            contextSpec
        )
        // LDClient.get returns the client that init set up; identify then asks it to evaluate
        // flags for this context.
        val client = LDClient.get()
        client.identify(contextSpec)
        return client
    }
}
