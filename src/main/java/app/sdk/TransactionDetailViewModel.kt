/*
 * Backs a detail screen for one crypto transaction. onStart hands StateHolder a flow that
 * refetches the transaction by transactionId whenever the observed currency changes. StateHolder
 * exposes loading, errors and the loaded transactions as source. Eight nested Flow classes each
 * collect that source and turn every transaction into one display value: title, amount, icon,
 * badge, date, subtitle, fee or label. The title, badge, date, subtitle and label flows read
 * strings, colors and context through the view model only when a transaction is emitted, not when
 * they are built.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R as AppR
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import java.math.BigDecimal

/**
 * transactionId and currencyRepository are the only inputs to the fetch in onStart;
 * cryptoRepository performs it.
 */
class TransactionDetailViewModel(
    application: Application,
    val cryptoRepository: ApiService,
    val transactionId: String,
    val currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Built only by StatusBadgeCollector; textColor holds a resolved color value from getColor,
     * not a resource id.
     */
    data class StatusBadgeInfo(
        val text: CharSequence,
        val textColor: Int,
        val backgroundTint: android.content.res.ColorStateList
    )

    // StateHolder for transaction data
    val transactionState = StateHolder<CryptoTransaction>(viewModelScope)

    // Flow accessors: whether the transaction is loading
    val transactionFlow = transactionState.loading

    /**
     * The screen's errors: each failed load of the transaction.
     */
    val uiState = errorMessages(transactionState.errors, AppR.string.crypto_transaction_load_error)

    // Single source for composite flows
    private val source = transactionState.source

    // Derived flows from principal transaction data
    val reconciledFlow = ReconciledFlow(source)
    
    /**
     * Passing this during property initialization is workable because the collectors touch the
     * view model only inside emit, after construction has finished.
     */
    val titleFlow = TransactionTitleFlow(source, this)
    val amountFlow = AmountFlow(source)
    val iconFlow = IconFlow(source)
    val badgeFlow = StatusBadgeFlow(source, this)
    val dateFlow = DateFlow(source, this)
    val subtitleFlow = SubtitleFlow(source, this)
    val feeFlow = FeeFlow(source)
    val labelFlow = LabelFlow(source, this)
    
    override val screenName: String get() = "transaction_detail"

    /** The screen's resume: the transaction loads on start. */
    fun onResume() = Unit

    /** Loads the transaction, priced in the user's currency (again whenever it changes). */
    override fun onStart() {
        // flatMapLatest cancels any fetch still running when a new currency arrives and starts a
        // fresh one, so only the newest currency's result reaches the state. For example, if the
        // currency changes while the first fetch is pending, that fetch is dropped and only the
        // second one's transaction is delivered.
        transactionState.load(currencyRepository.observeCurrency().flatMapLatest { currency ->
            cryptoRepository.fetchByKey(transactionId, currency, CachePolicy.CACHE_IF_PRESENT)
        })
    }


    /**
     * Emits true only for RECONCILED and false for every other status; nothing here removes
     * repeated values, so the same answer is emitted again for each new transaction.
     */
    class ReconciledFlow(
        private val source: Flow<CryptoTransaction>
    ) : Flow<Boolean> {
        /**
         * Each call to collect starts its own collection of source with a fresh collector, so
         * every subscriber gets its own mapping of every transaction.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ReconciledFlowCollector(collector))
        }

        class ReconciledFlowCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                val isReconciled = value.status == CryptoTransaction.Status.RECONCILED
                collector.emit(isReconciled)
            }
        }
    }

    class TransactionTitleFlow(
        private val source: Flow<CryptoTransaction>,
        private val viewModel: TransactionDetailViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(TransactionTitleCollector(collector, viewModel))
        }

        class TransactionTitleCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: TransactionDetailViewModel
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                // This when has no else branch, so it compiles only while Buy and Sell cover every
                // CryptoTransaction subtype; adding a subtype means adding branches here, in
                // IconCollector and in LabelCollector.
                val title = when (value) {
                    is CryptoTransaction.Buy -> {
                        // Buy titles use the asset's symbol, while Sell titles use the asset's
                        // name plus the spending jar display name as a second format argument.
                        viewModel.currentContext.getString(
                            AppR.string.transaction_crypto_buy,
                            value.asset.symbol
                        )
                    }
                    is CryptoTransaction.Sell -> {
                        viewModel.currentContext.getString(
                            AppR.string.transaction_crypto_sell,
                            value.asset.name,
                            viewModel.currentContext.getString(AppR.string.transfer_target_spending_jar_display_name)
                        )
                    }
                }
                collector.emit(title)
            }
        }
    }

    class AmountFlow(
        private val source: Flow<CryptoTransaction>
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(AmountCollector(collector))
        }

        class AmountCollector(
            private val collector: FlowCollector<CharSequence>
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                // Formatting depends on the asset and the raw quantity amount only; status and
                // subtype have no effect on it.
                val formattedAmount = MoneyFormatAndFieldMath.formatSignedAmount(value.asset, value.quantity.amount)
                collector.emit(formattedAmount)
            }
        }
    }

    class IconFlow(
        private val source: Flow<CryptoTransaction>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(IconCollector(collector))
        }

        class IconCollector(
            private val collector: FlowCollector<Int>
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                val iconRes = when (value) {
                    is CryptoTransaction.Buy -> {
                        // Falls back to the unknown icon when the mapper has no icon for the asset
                        // code; a Sell always gets the transfer icon, whatever its asset.
                        CoinIconMapper.iconFor(value.asset.code) ?: AppR.drawable.ic_crypto_unknown_small
                    }
                    is CryptoTransaction.Sell -> {
                        AppR.drawable.ic_crypto_transfer
                    }
                }
                collector.emit(iconRes)
            }
        }
    }

    class StatusBadgeFlow(
        private val source: Flow<CryptoTransaction>,
        private val viewModel: TransactionDetailViewModel
    ) : Flow<StatusBadgeInfo> {
        override suspend fun collect(collector: FlowCollector<StatusBadgeInfo>) {
            source.collect(StatusBadgeCollector(collector, viewModel))
        }

        class StatusBadgeCollector(
            private val collector: FlowCollector<StatusBadgeInfo>,
            private val viewModel: TransactionDetailViewModel
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                // Status alone picks the badge, independent of Buy or Sell. For example, a PLACED
                // sell gets the purple pending badge.
                val result = when (value.status) {
                    // RECONCILED gets the green "complete" badge. The badge tint is
                    // the matching 10 color variant of the text color.
                    CryptoTransaction.Status.RECONCILED -> {
                        StatusBadgeInfo(
                            text = viewModel.getStringRes(AppR.string.crypto_transaction_complete),
                            textColor = viewModel.getColor(AppR.color.primary_green),
                            backgroundTint = android.content.res.ColorStateList.valueOf(viewModel.getColor(AppR.color.primary_green_10))
                        )
                    }
                    // CREATED and PLACED share one pending badge.
                    CryptoTransaction.Status.CREATED, CryptoTransaction.Status.PLACED -> {
                        StatusBadgeInfo(
                            text = viewModel.getStringRes(AppR.string.crypto_transaction_pending),
                            textColor = viewModel.getColor(AppR.color.primary_purple),
                            backgroundTint = android.content.res.ColorStateList.valueOf(viewModel.getColor(AppR.color.primary_purple_10))
                        )
                    }
                    else -> {
                        // Any status that is not RECONCILED, CREATED or PLACED, including any
                        // status added later, is shown as declined in red.
                        StatusBadgeInfo(
                            text = viewModel.getStringRes(AppR.string.crypto_transaction_declined),
                            textColor = viewModel.getColor(AppR.color.primary_red),
                            backgroundTint = android.content.res.ColorStateList.valueOf(viewModel.getColor(AppR.color.primary_red_10))
                        )
                    }
                }
                collector.emit(result)
            }
        }
    }

    class DateFlow(
        private val source: Flow<CryptoTransaction>,
        private val viewModel: TransactionDetailViewModel
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(DateCollector(collector, viewModel))
        }

        class DateCollector(
            private val collector: FlowCollector<CharSequence>,
            private val viewModel: TransactionDetailViewModel
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                val timeFormat = DateTimeFormatUtils.twelveHourFormat
                // currentContext must be a ContextWrapper at emit time, otherwise this cast throws
                // ClassCastException and ends the collection.
                val formattedDate = DateTimeFormatUtils.toRelativeTimeString(viewModel.currentContext as ContextWrapper, value.dateTime)
                collector.emit(formattedDate)
            }
        }
    }

    class SubtitleFlow(
        private val source: Flow<CryptoTransaction>,
        private val viewModel: TransactionDetailViewModel
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(SubtitleCollector(collector, viewModel))
        }

        class SubtitleCollector(
            private val collector: FlowCollector<CharSequence>,
            private val viewModel: TransactionDetailViewModel
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                // The total is formatted for every transaction, but it is emitted only by the
                // non-reconciled branch below.
                val formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(value.total, false)
                // Only reconciled transactions show the exchange line: one unit of the asset
                // (BigDecimal.ONE) and its price. Every other status shows the bare total.
                val result = if (value.status == CryptoTransaction.Status.RECONCILED) {
                    // The exchange string receives two arguments in this order: the one-unit asset
                    // amount first, then the formatted price per unit.
                    viewModel.getFormattedString(
                        AppR.string.crypto_transaction_exchange,
                        MoneyFormatAndFieldMath.formatAssetAmountWithSymbol(value.asset, BigDecimal.ONE, false),
                        MoneyFormatAndFieldMath.formatWithSymbol(value.pricePerUnit, false)
                    )
                } else {
                    formattedAmount
                }
                collector.emit(result)
            }
        }
    }

    class FeeFlow(
        private val source: Flow<CryptoTransaction>
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(FeeCollector(collector))
        }

        class FeeCollector(
            private val collector: FlowCollector<CharSequence>
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                // The fee is formatted from value.fee for every status and subtype, passing true
                // where the total and price formatting pass false.
                val formattedFee = MoneyFormatAndFieldMath.formatWithSymbol(value.fee, true)
                collector.emit(formattedFee)
            }
        }
    }

    class LabelFlow(
        private val source: Flow<CryptoTransaction>,
        private val viewModel: TransactionDetailViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(LabelCollector(collector, viewModel))
        }

        class LabelCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: TransactionDetailViewModel
        ) : FlowCollector<CryptoTransaction> {
            override suspend fun emit(value: CryptoTransaction) {
                // The label depends only on the subtype: Buy gives the purchased string and Sell
                // gives the sold string.
                val label = when (value) {
                    is CryptoTransaction.Buy -> {
                        viewModel.getStringRes(AppR.string.crypto_transaction_purchased)
                    }
                    is CryptoTransaction.Sell -> {
                        viewModel.getStringRes(AppR.string.crypto_transaction_sold)
                    }
                }
                collector.emit(label)
            }
        }
    }

}
