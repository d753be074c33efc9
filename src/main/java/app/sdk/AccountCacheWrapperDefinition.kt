package app.sdk

/**
 * Wraps the scope's single AccountCache, so both of them see the same data.
 */
class AccountCacheWrapperDefinition : Function2<DependencyScope, ParametersHolder, AccountCacheWrapper> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): AccountCacheWrapper {
        return AccountCacheWrapper((p1.resolve(null, AccountCache::class, null) as AccountCache))
    }
}
