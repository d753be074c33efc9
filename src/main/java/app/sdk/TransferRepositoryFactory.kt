/*
 * Builds a TransferRepository from the transfer API, the MinoliaPayTransferCache and the currency
 * repository. They are resolved unqualified from the scope and passed positionally in the order
 * fetched, and the definition parameters go unused.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TransferRepositoryFactory :
    Function2<Scope, ParametersHolder, TransferRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferRepository {
        val transferApi = scope.get<TransferApi>(TransferApi::class, null, null)
        val transferCache = scope.get<MinoliaPayTransferCache>(MinoliaPayTransferCache::class, null, null)
        val currencyRepository = scope.get<CurrencyRepository>(CurrencyRepository::class, null, null)
        return TransferRepository(
            transferApi,
            transferCache,
            currencyRepository,
        )
    }
}
