package app.sdk

import android.app.Application
import android.content.Context
import com.launchdarkly.sdk.AttributeRef
import com.launchdarkly.sdk.android.LDClient
import java.net.URI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the client for the scope: sets up the process-wide LDClient, then identifies the context
 * chosen from the account store.
 */
object LdClientInitializer : (Scope, ParametersHolder) -> LDClient {
    override fun invoke(scope: Scope, params: ParametersHolder): LDClient {
        val context = scope.get<Context>()
        val accountStore = scope.get<AccountStore>()
        val region: String = scope.get<String>(qualifier = HTTP_CLIENT_REGION_KEY)
        val clientInfo = ClientInfo()
        val privateAttributesConfig = PrivateAttributesImpl()
        // Every non-anonymous context below gets an email, and this set marks that attribute as
        // private.
        privateAttributesConfig.privateAttributes = hashSetOf(AttributeRef.c("email"))
        val sdkKeyMap = hashMapOf("default" to "YOUR_LAUNCHDARKLY_MOBILE_KEY")
        val endpointOverrides = EndpointOverrides(3)
        val pollingUri = endpointOverrides.pollingUri as URI?
        // The default endpoints are used only when none of the three endpoints is overridden
        val customEndpoints =
            if (pollingUri == null && endpointOverrides.eventsUri as URI? == null && endpointOverrides.streamUri as URI? == null) {
                EndpointSettings(
                    pollingBaseUri = DefaultEndpoints.pollingUri,
                    eventsUri = DefaultEndpoints.eventsUri,
                    streamUri = DefaultEndpoints.streamUri
                )
            } else {
                // Once any endpoint is overridden, the unset ones are passed as null rather than
                // falling back to the defaults.
                EndpointSettings(
                    pollingBaseUri = pollingUri,
                    eventsUri = endpointOverrides.eventsUri as URI?,
                    streamUri = endpointOverrides.streamUri as URI?
                )
            }
        val extras = ConfigExtras()
        extras.first = null
        extras.second = null
        val plugins = com.launchdarkly.sdk.android.b()
        val httpConfig = LaunchDarklyRequestConfig()
        // The connect timeout is 10000 ms, which is 10 seconds.
        httpConfig.connectTimeoutMillis = 10000
        val config =
            ClientBuildParams(
                sdkKeyMap,
                customEndpoints,
                extras,
                plugins,
                privateAttributesConfig,
                httpConfig,
                true,
                clientInfo
            )
        // The region is attached to every context. Every device session uses the same fixed key.
        val contextSpec = when (accountStore) {
            DeviceSession -> ContextBuilders.builder("logged-out-user", region).apply {
                anonymous(true)
            }.build()
            is OwnerSession -> ContextBuilders.builder(accountStore.user.id, region).apply {
                privateEmail(accountStore.user.email)
            }.build()
            is UserSession -> ContextBuilders.builder(accountStore.user.id, region).apply {
                privateEmail(accountStore.user.email)
            }.build()
            is LoggedOutSession -> ContextBuilders.builder(accountStore.user.id, region).apply {
                privateEmail(accountStore.user.email)
            }.build()
        }
        // LDClient.init takes an Application, so the application context is cast to one.
        LDClient.init(
            context.applicationContext as Application,
            config,
            contextSpec
        )
        // LDClient.get returns the instance created by init. identify is then called with the same
        // context.
        val client = LDClient.get()
        client.identify(contextSpec)
        return client
    }
}
