package app.sdk

import android.content.Context
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.math.RoundingMode

/** Builds the explore lists' rows from an instrument and its quote. */
object InstrumentMapper {

    /** The change on the day in percent, from the prior close to the last trade; null without a prior close. */
    @JvmStatic
    fun dayChange(quote: AssetData): BigDecimal? {
        val prior = quote.closePriorPrice?.amount ?: return null
        if (prior.signum() == 0) return null
        return (quote.lastTradePrice.amount - prior).multiply(BigDecimal(100)).divide(prior, 2, RoundingMode.HALF_UP)
    }

    /** No value while loading or without a quote; a rise shows in the gain colour, a fall in the loss colour. */
    @JvmStatic
    fun map(context: Context, instrument: FeaturedEtfSummary, quote: AssetData?, sortOption: SortOption): InstrumentItem {
        val change = quote?.let(::dayChange)
        val value = when {
            quote == null || sortOption == SortOption.LOADING -> null
            sortOption == SortOption.PRICE -> quote.lastTradePrice.formatWithSymbol(true).toString()
            else -> change?.let { (if (it.signum() >= 0) "+" else "") + it.toPlainString() + "%" }
        }
        val color = when {
            sortOption != SortOption.DAY_PERFORMANCE || change == null -> R.color.explore_stocks_text
            change.signum() < 0 -> R.color.explore_stocks_loss
            else -> R.color.explore_stocks_gain
        }
        return InstrumentItem(
            instrument.id,
            instrument.displayName,
            instrument.symbol,
            AccountDescriptor(null, instrument.logoUrl),
            value,
            ContextCompat.getColor(context, color),
        )
    }
}
