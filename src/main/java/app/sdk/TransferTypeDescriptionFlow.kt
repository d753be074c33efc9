/*
 * Turns each funding-settings resource into the instant-funding description string. The fee is
 * taken from the instant-funding settings. It is formatted by NumberFormatter and put into the
 * owner view model's description string. One string is emitted per upstream value, including
 * values whose data is null.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransferTypeDescriptionFlow(
    private val source: Flow<Resource<FundSettings>>,
    private val owner: FundAccountTransferTypeViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { result ->
            val settings = result.data
            // Data and instantFunding may both be null; either case falls back to the default fee
            // below.
            val limits: FundSettings.FundingSettings? = settings?.instantFunding
            // Default fee used when the settings carry no limits
            val fee: Float = limits?.fee ?: 0.005f
            val feeText = NumberFormatter.format(fee, 0, 6)
            val descText = owner.getFormattedString(
                R.string.fund_account_type_instant_description,
                feeText
            )
            collector.emit(descText)
        }
    }
}
