package app.sdk

import com.launchdarkly.sdk.android.LDClient

/**
 * Wraps the scope's LDClient instance in a LaunchDarklyConfigStore; params are ignored.
 */
object LaunchDarklyClientFactory :
    Function2<Scope, DefinitionParameters, LaunchDarklyConfigStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LaunchDarklyConfigStore {
        val client = scope.get<LDClient>(null, LDClient::class, null)
        return LaunchDarklyConfigStore(client)
    }
}
