package app.sdk

/** An instrument's details, fundamentals and ratings (InstrumentDetailsMapper maps the details API into it). */
data class InstrumentDetailsState(
    @JvmField val id: String,
    @JvmField val assetCode: String,
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val displayName: String,
    @JvmField val icon: String,
    @JvmField val precision: Int,
    @JvmField val symbol: String,
    @JvmField val status: String,
    @JvmField val instrumentType: String,
    @JvmField val exchangeRegion: String,
    @JvmField val exchangeCurrency: Currency,
    @JvmField val sector: String?,
    @JvmField val industry: String?,
    @JvmField val openPrice: CurrencyAmount?,
    @JvmField val highPrice: CurrencyAmount?,
    @JvmField val lowPrice: CurrencyAmount?,
    @JvmField val cumulativeVolume: Long?,
    @JvmField val volumeMovingAverage10day: Long?,
    @JvmField val fiftyTwoWeekHighPrice: CurrencyAmount?,
    @JvmField val fiftyTwoWeekLowPrice: CurrencyAmount?,
    @JvmField val marketCap: CurrencyAmount?,
    @JvmField val peRatio: Float?,
    @JvmField val earningsPerShare: CurrencyAmount?,
    @JvmField val recommendation: Recommendation?,
    @JvmField val sustainability: SymbolRef?,
    @JvmField val investorRelationsUrl: String?,
    @JvmField val dividendYield: Float?,
    @JvmField val dividend: CurrencyAmount?,
) {
    /** The analyst recommendation: "buy", "hold" or "sell". */
    enum class Recommendation { BUY, HOLD, SELL }
}
