package app.sdk

object CryptoRepositoryFactory : (Scope, ParamsHolder) -> CryptoRepository {
    override fun invoke(scope: Scope, params: ParamsHolder): CryptoRepository {
        val cryptoApi = scope.get<CryptoApi>()
        val cryptoOrderApi = scope.get<CryptoOrderApi>()
        // CryptoApi and CryptoOrderApi are separate types, each resolved from the scope.
        return CryptoRepository(
            cryptoApi = cryptoApi,
            cryptoOrderApi = cryptoOrderApi
        )
    }
}
