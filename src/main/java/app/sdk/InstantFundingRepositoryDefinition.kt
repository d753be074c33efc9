package app.sdk

/**
 * Builds the repository from the API and two caches. Clearing either cache elsewhere also affects
 * what this repository reads.
 */
class InstantFundingRepositoryDefinition : Function2<DependencyScope, ParametersHolder, InstantFundingRepository> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): InstantFundingRepository {
        return InstantFundingRepository((p1.resolve(null, InstantFundingApi::class, null) as InstantFundingApi), (p1.resolve(null, InstantFundingCache::class, null) as InstantFundingCache), (p1.resolve(null, TransactionsCache::class, null) as TransactionsCache))
    }
}
