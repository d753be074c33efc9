/*
 * Each invoke makes a new cache and ignores the parameters; Koin's get throws if the scope has no
 * Clock.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SpendingSummaryCache around the scope's shared Clock.
 */
object SpendingSummaryCacheDefinition : Function2<Scope, ParametersHolder, SpendingSummaryCache> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SpendingSummaryCache {
        return SpendingSummaryCache((p1.get<Clock>() as Clock))
    }
}
