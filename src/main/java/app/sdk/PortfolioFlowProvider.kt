package app.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

/**
 * JarRepositoryImpl.fetchSummary's source while portfolio or crypto jars are on: the v2 jars page.
 * The page carries no aggregate, so the total is the sum of the balances held in the user's currency.
 */
class PortfolioFlowProvider(private val repository: JarRepositoryImpl) : () -> Flow<Resource<JarListState>> {
    override fun invoke(): Flow<Resource<JarListState>> =
        FlowBuilder.mapData(asFlow { resourceFromResponse(JarsFetcher(repository)) }) { page ->
            val currency = repository.currencyRepository.getCurrency()
            val jars = page.results.orEmpty().map { JarMapper.fromResponse(it, currency) }
            val total = jars.map { it.balance }.filter { it.currency == currency }.fold(CurrencyAmount.zero(currency), CurrencyAmount::add)
            JarListState(total, jars)
        }
}
