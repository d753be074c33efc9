/*
 * A Koin definition that builds a new CurrencyRepositoryImpl on the scope's SessionManager each
 * time it is called and ignores its parameters; INSTANCE is the one to register.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's CurrencyRepository on the SessionManager (its region). */
class CurrencyRepositoryDefinition : (Scope, ParametersHolder) -> CurrencyRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrencyRepository = CurrencyRepositoryImpl(scope.get<SessionManager>())

    companion object {
        @JvmField val INSTANCE = CurrencyRepositoryDefinition()
    }
}
