package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gives the API base URL for the current session's country.
 */
object ApiServiceFactoryDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(p1: Scope, p2: ParametersHolder): String {
        // The country code is passed on as is, even when null.
        return p1.get<ApiUrlProvider>().getBaseUrl(p1.get<SessionManager>().countryCode)
    }
}
