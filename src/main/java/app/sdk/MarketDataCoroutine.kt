package app.sdk

suspend fun marketDataCoroutine(hotNews: Boolean, repository: InstrumentRepositoryImpl, needle: List<String>): Any? {
    // With hotNews set, pricing is live; otherwise it is delayed. The needle entries are sent
    // comma-separated.
    val v = if (hotNews) "live" else "delayed"
    return repository.stocksApi.getInstrumentPricing(needle.joinToString(","), v)
}
