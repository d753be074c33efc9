package app.sdk

import com.launchdarkly.sdk.android.LDClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the scope's LDClient instance in a LaunchDarklyConfigStore; params are ignored.
 */
object LaunchDarklyClientFactory :
    Function2<Scope, ParametersHolder, LaunchDarklyConfigStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): LaunchDarklyConfigStore {
        val client = scope.get<LDClient>()
        return LaunchDarklyConfigStore(client)
    }
}
