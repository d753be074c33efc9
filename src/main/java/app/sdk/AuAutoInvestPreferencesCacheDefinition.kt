package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuAutoInvestPreferencesCacheDefinition : (Scope, ParametersHolder) -> AuAutoInvestPreferencesCache {
    /**
     * AuAutoInvestPreferencesCache is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AuAutoInvestPreferencesCache(scope.get<Clock>())


}
