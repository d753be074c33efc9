/*
 * Koin factory that wraps the LDClient from the scope in an LdClientWrapper;
 * CloseLdClientWrapperAction later closes that wrapper.
 */
package app.sdk

import com.launchdarkly.sdk.android.LDClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LdClientWrapperFactory : (Scope, ParametersHolder) -> LdClientWrapper {
    override fun invoke(scope: Scope, params: ParametersHolder): LdClientWrapper {
        val ldClient = scope.get<LDClient>()
        return LdClientWrapper(ldClient = ldClient)
    }
}
