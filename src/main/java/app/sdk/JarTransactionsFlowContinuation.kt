package app.sdk

import java.time.LocalDateTime

suspend fun JarPortfolioRepository.getJarTransactions(
    dateRange: ClosedRange<LocalDateTime>,
    jar: Jar
): ApiResponse<Paginator<Transaction>> {
    // Int.MAX_VALUE asks for every transaction in the range at once, limited to this jar's
    // account.
    return transactionsApiService.getTransactions(
        limit = Int.MAX_VALUE,
        from = formatIso8601(dateRange.start),
        to = formatIso8601(dateRange.end),
        accountId = jar.id.value,
        containDebitsCap = false
    )
}
