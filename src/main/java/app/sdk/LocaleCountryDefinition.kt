/*
 * Supplies SessionManager.countryCode, and "AU" when that code is null, so the result is never
 * null.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocaleCountryDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(p1: Scope, p2: ParametersHolder): String {
        return (p1.get<SessionManager>() as SessionManager).countryCode ?: "AU"
    }
}
