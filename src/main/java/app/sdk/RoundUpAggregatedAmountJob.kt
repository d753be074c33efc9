/*
 * Fetches an account's round-up transactions from roundUpsApi with fixed query arguments,
 * returning the raw response.
 */
package app.sdk

suspend fun RoundUpRepositoryImpl.getThisMonthsAggregatedAmount(
    accountId: String,
): RoundUpTransactionsResponse2 =
    roundUpsApi
        .getTransactions(
            accountId = accountId,
            actionParam = true,
            type = "amount__sum",
            status = 1,
        )
