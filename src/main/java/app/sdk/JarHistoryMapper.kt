/*
 * Maps a jar to a flow of its transactions over a fixed date range. The repository fetches one
 * page of transactions for that jar.
 */
package app.sdk

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/** A jar's transactions in the date range, as the app's transactions (JarPortfolioRepository.getJarHistory). */
class JarHistoryMapper(
    private val repository: JarPortfolioRepository,
    private val dateRange: ClosedRange<LocalDateTime>,
) : (Jar) -> Flow<Resource<List<Subscription>>> {
    override fun invoke(jar: Jar) = asFlow {
        val page = ResourceFromResponseBlock2 { repository.getJarTransactions(dateRange, jar) }()
        // A missing results list gives an empty list. Each result is converted using the
        // repository's current currency.
        page.results.orEmpty().map { TransactionMapper.toTransaction(it, emptyList<Any>(), repository.currencyRepository.getCurrency()) }
    }
}
