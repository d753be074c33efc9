package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The balance of the bills jar; zero without a bills jar. */
class BillsJarBalanceProvider(
    private val repository: FinanceDataRepository,
    private val cacheStrategy: CachePolicy,
) : (Jar.BillsJar?) -> Flow<Resource<CurrencyAmount>> {
    override fun invoke(jar: Jar.BillsJar?): Flow<Resource<CurrencyAmount>> =
        flowOf(Resource.Success(jar?.balance ?: CurrencyAmount(repository.currencyRepository.getCurrency(), java.math.BigDecimal.ZERO)))
}
