package app.sdk

class ForexRateFetcher(
    private val repository: ForexRepositoryImpl,
    private val fromCurrency: Currency,
    private val toCurrency: Currency,
) {
    /**
     * Sends codes, not Currency objects; swapping the two would request the inverse rate.
     */
    suspend fun fetchRate(): ApiResponse<ForexRateJson> = repository.forexApi.getForexRate(fromCurrency.code, toCurrency.code)
}
