package app.sdk

import com.launchdarkly.sdk.android.g

/**
 * Wraps the scope's g instance in a LaunchDarklyConfigStore; params are ignored.
 */
object LaunchDarklyClientFactory :
    Function2<Scope, DefinitionParameters, LaunchDarklyConfigStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LaunchDarklyConfigStore {
        val client = scope.get<g>(null, g::class, null)
        return LaunchDarklyConfigStore(client)
    }
}
