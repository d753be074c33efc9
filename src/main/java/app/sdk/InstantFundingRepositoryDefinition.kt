/*
 * Builds the InstantFundingRepository from the scope's API, its own cache and the
 * TransactionsCache, so it shares that transactions cache with other services in the scope.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InstantFundingRepositoryDefinition : Function2<Scope, ParametersHolder, InstantFundingRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): InstantFundingRepository {
        return InstantFundingRepository((p1.get<InstantFundingApi>() as InstantFundingApi), (p1.get<InstantFundingCache>() as InstantFundingCache), (p1.get<TransactionsCache>() as TransactionsCache))
    }
}
