package app.sdk

import com.minolia.api.common.json.CurrencyAmountBody

/** The API's optional money amounts as the app's CurrencyAmount (InstrumentDetailsMapper). */
object CurrencyAmountMapper {
    /** Null when the API left the amount out. */
    @JvmStatic
    fun map(body: CurrencyAmountBody?): CurrencyAmount? =
        body?.let { CurrencyAmount(Currency.fromCode(it.assetCode), it.value) }
}
