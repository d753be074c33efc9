package app.sdk

/**
 * Wraps the scope's CacheStore and ignores any parameters passed at resolution.
 */
object CacheWrapperFactory : (DependencyScope, ParametersHolder) -> CacheWrapper {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = CacheWrapper(p1.get(qualifier = null, CacheStore::class, parameters=null))


}
