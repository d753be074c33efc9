/*
 * Builds a Jar.TradingJar from a trading jar response. Each asset holding becomes an EtfPosition
 * only when a listed instrument has the same asset code. Cash assets map one to one, and
 * sustainability scores become a SymbolRef when present.
 */
package app.sdk

import com.minolia.api.stocks.json.TradingJarResponse

/** Maps the trading jar of the trading jars API, its holdings joined to the listed instruments (InstrumentRepositoryImpl.getTradingJar). */
object TradingJarMapper {
    fun map(response: TradingJarResponse, instruments: List<FeaturedEtfSummary>): Jar.TradingJar {
        // A holding whose asset code matches no instrument is dropped, and the first match wins. A
        // null mapped market value or average price throws at the !!.
        val holdings = response.assetHoldings.mapNotNull { holding ->
            instruments.firstOrNull { it.assetCode == holding.assetCode }?.let { instrument ->
                val value = CurrencyAmountMapper.map(holding.marketValue)!!
                // What the holding cost: its average price times the units held.
                val costBasis = CurrencyAmountMapper.map(holding.avgPrice)!!.let {
                    // Example: an average price of 12.50 with 4 units held gives a cost basis of
                    // 50.00, in the average price's currency.
                    CurrencyAmount(it.currency, it.amount.multiply(holding.currentQuantity.toBigDecimal()))
                }
                EtfPosition(holding.assetCode, instrument, value, costBasis, holding.currentQuantity.toBigDecimal())
            }
        }
        val cash = response.cashAssets.map {
            CashAssets(CurrencyAmountMapper.map(it.buyingPower), CurrencyAmountMapper.map(it.cashAvailableForWithdrawal),
                CurrencyAmountMapper.map(it.unsettledSaleProceedsAmount), CurrencyAmountMapper.map(it.blockedByOrdersAmount))
        }
        val sustainability = response.sustainabilityInfo?.let { SymbolRef(it.band, it.ethicsScore, it.peopleScore, it.planetScore, it.communityScore) }
        // Holdings and cash are copied into ArrayLists, and the trading currency code is resolved
        // through Currency.fromCode.
        return Jar.TradingJar(JarId(response.id), AccountId(response.accountId), response.name, response.accountNumber,
            ArrayList(holdings), ArrayList(cash), sustainability, Currency.fromCode(response.tradingCurrency))
    }
}
