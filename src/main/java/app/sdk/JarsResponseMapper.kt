package app.sdk

import com.minolia.api.jars.json.GetJarsResponse

/** Maps the v1 jars list to the summary; the total is the server's aggregate, in the user's currency. */
class JarsResponseMapper(private val repository: JarRepositoryImpl) : (GetJarsResponse) -> JarListState {
    override fun invoke(response: GetJarsResponse): JarListState {
        val currency = repository.currencyRepository.getCurrency()
        return JarListState(CurrencyAmount(currency, response.aggregateResults.totalBalance.toBigDecimal()), response.results.map { JarMapper.fromResponse(it, currency) })
    }
}
