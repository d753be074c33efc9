/*
 * Requests transactions for a jar's account within a date range as one page of up to Int.MAX_VALUE
 * items. Both range ends are sent as ISO 8601 strings, the end is inclusive, and jars are not
 * excluded.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.transactions.json.TransactionResponse
import java.time.LocalDateTime

suspend fun JarPortfolioRepository.getJarTransactions(
    dateRange: ClosedRange<LocalDateTime>,
    jar: Jar
): ApiResponse<PaginatedResponse<TransactionResponse>> {
    return transactionsApiService.listTransactions(
        pageSize = Int.MAX_VALUE,
        fromDate = DateFormatUtils.formatIso8601(dateRange.start),
        toDate = DateFormatUtils.formatIso8601(dateRange.endInclusive),
        accountId = jar.accountId.value,
        excludeJars = false
    )
}
