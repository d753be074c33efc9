package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ClockedStore around the scope's shared Clock.
 */
object ClockedStoreDefinition : Function2<Scope, ParametersHolder, ClockedStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClockedStore {
        return ClockedStore((p1.get<Clock>() as Clock))
    }
}
