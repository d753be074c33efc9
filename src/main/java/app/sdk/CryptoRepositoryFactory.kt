/*
 * Koin factory that resolves the crypto and crypto-order APIs from the scope and builds a
 * CryptoRepository from them; the supplied parameters go unused.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CryptoRepositoryFactory : (Scope, ParametersHolder) -> CryptoRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoRepository {
        val cryptoApi = scope.get<CryptoApi>()
        val cryptoOrderApi = scope.get<CryptoOrderApi>()
        return CryptoRepository(
            cryptoApi = cryptoApi,
            cryptoOrderApi = cryptoOrderApi
        )
    }
}
