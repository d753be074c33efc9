package app.sdk

object TransactionCacheFactory : (DependencyScope, ParametersHolder) -> TransactionCache {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): TransactionCache {
        // Built around the TransactionsCache binding, which is passed as inner.
        return TransactionCache(
            inner = scope.get(TransactionsCache::class) as TransactionsCache
        )
    }
}
