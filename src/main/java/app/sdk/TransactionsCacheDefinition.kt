package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a TransactionsCache around the scope's shared Clock.
 */
object TransactionsCacheDefinition : Function2<Scope, ParametersHolder, TransactionsCache> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TransactionsCache {
        return TransactionsCache(p1.get<Clock>())
    }
}
