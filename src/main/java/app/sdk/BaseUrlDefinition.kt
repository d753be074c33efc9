package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gives the API base URL for the current session's country.
 */
object BaseUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        // The country code is passed on as is, even when null.
        return scope.get<ApiUrlProvider>().getBaseUrl(scope.get<SessionManager>().countryCode)
    }
}
