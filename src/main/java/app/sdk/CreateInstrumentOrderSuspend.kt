/*
 * Builds an order request from the order side and type, the instrument's asset code, and the
 * optional quantity, price limit and stop limit, then sends it through the repository's
 * instruments service and returns that call's response.
 */
package app.sdk

import com.minolia.api.stocks.json.OrderRequestBody
import java.math.BigDecimal

class CreateInstrumentOrderSuspend(private val repository: InstrumentRepositoryImpl, private val orderSide: OrderType, private val instrument: FeaturedEtfSummary, private val amount: Double?, private val priceLimit: CurrencyAmount?, private val stopLimit: CurrencyAmount?) {
    suspend fun invoke(): ApiResponse<Unit> {
        val instrumentsApiService = this.repository.instrumentsApiService
        val side = this.orderSide.side
        val orderType = this.orderSide.orderType
        val asset = OrderRequestBody.Asset(this.instrument.assetCode, "instrument")
        // A null amount leaves the quantity out of the body as null; quantities are tagged with
        // the instrument's asset code and "instrument", while limits below use the currency code
        // and "currency".
        val quantityAmount = amount?.let {
            // Going through toString keeps the Double's shortest decimal form, so 0.1 becomes
            // exactly 0.1 rather than the long binary expansion BigDecimal(0.1) would give.
            val decimal = BigDecimal(it.toString())
            OrderRequestBody.AssetAmount(decimal, instrument.assetCode, "instrument")
        }
        val priceLimitAmount = priceLimit?.let {
            OrderRequestBody.AssetAmount(it.amount, it.currency.code, "currency")
        }
        val stopLimitAmount = stopLimit?.let {
            OrderRequestBody.AssetAmount(it.amount, it.currency.code, "currency")
        }

        val body = OrderRequestBody(side, orderType, asset, quantityAmount, priceLimitAmount, stopLimitAmount, null)
        return instrumentsApiService.createAssetOrder(body)
    }
}
