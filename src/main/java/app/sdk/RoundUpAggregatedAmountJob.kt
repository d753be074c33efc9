package app.sdk

suspend fun RoundUpRepository.getThisMonthsAggregatedAmount(
    accountId: String,
): RoundUpTransactionsResponse2 =
    roundUpsApi
        .getTransactions(
            accountId = accountId,
            actionParam = true,
            type = "amount__sum",
            status = 1,
        )
