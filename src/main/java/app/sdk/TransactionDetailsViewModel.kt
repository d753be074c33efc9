/*
 * Turns one transaction, observed from the repository by its id once start() runs, into separate
 * display flows for a transaction detail screen. Every transaction-derived value hangs off
 * transactionState. Loaded transactions reach the amount, colour, merchant and round-up flows
 * through transactionDetails. The raw resource drives the status badge, the missing-transaction
 * flag and the loading flag. Category and account sit in their own MutableStateFlows. While load()
 * runs, each transaction's category and account id are passed to TransactionDetailsCollector, and
 * the account name is read from the accounts repository. Badge and category clicks become one-off
 * events on two event channels.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coil.ImageLoader

/**
 * The ImageLoader is exposed as a public property, while the repositories and flag store stay
 * private to the flows and handlers below.
 */
class TransactionDetailsViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val transactionId: String,
    private val accountsRepository: AccountsRepository,
    private val transactionRepository: TransactionRepository,
    private val featureFlagManager: FlagStore,
    currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "transaction_detail"

    /**
     * This is the single holder of the transaction resource: source carries transactions and
     * resource carries the loading and data wrapper.
     */
    private val transactionState = StateHolder<Subscription>(viewModelScope)
    /**
     * The flow is started eagerly with a null initial value, so its value can be read
     * synchronously by the click handlers. That value stays null until the first transaction
     * arrives.
     */
    private val transactionFlow: StateFlow<Subscription?> =
        transactionState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Null is dropped here, so every flow built on transactionDetails stays silent until a
     * transaction has loaded.
     */
    val transactionDetails: Flow<Subscription> = transactionFlow.filterNotNull()

    val categoryState = MutableStateFlow<Category?>(null)
    val accountState = MutableStateFlow<AccountId?>(null)
    /**
     * Nothing downstream runs until an account id has been set.
     */
    private val accountDetails: Flow<AccountId> = accountState.filterNotNull()
    val accountNameFlow: Flow<String?> = AccountNameFlow(
        accountDetails.flatMapLatest {
            accountsRepository.getAccount(it, CachePolicy.CACHE_ONLY)
        }
    )

    // The merchant's icon wins over the category's icon
    val categoryIconFlow: Flow<String?> =
        transactionDetails.combine(categoryState) { details, category ->
            details.merchant?.logoUrl ?: category?.iconUrl
        }

    val merchantNameFlow: Flow<String?> = MerchantNameFlow(transactionDetails)
    val amountTextFlow: Flow<CharSequence> = AmountTextFlow(transactionDetails)

    lateinit var currencyFlow: Flow<Currency>

    /**
     * The combined flow re-emits whenever the transaction or the observed currency changes. The
     * feature flag is only read during those emissions, so a flag change alone does not re-emit.
     */
    val roundUpsFlow: Flow<RoundUpDisplay> =
        transactionDetails.combine(currencyRepository.observeCurrency()) { details, currency ->
            if (details.roundUp != null &&
                featureFlagManager.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)) {

                val roundUp = details.roundUp

                // A missing rounder amount falls back to zero in the observed currency. Absolute
                // values keep debits from showing a minus sign.
                val rounderAmountText = MoneyFormatAndFieldMath.formatWithSymbol(
                    roundUp?.rounderAmount?.abs()
                        ?: CurrencyAmount(currency, BigDecimal.ZERO),
                    true
                )

                // If no rounded total is present, the transaction's own amount is used. For
                // example, an amount of -3.60 with no total shows as 3.60 with its symbol.
                val roundedTotalText = MoneyFormatAndFieldMath.formatWithSymbol(
                    roundUp?.roundedTotalAmount?.abs() ?: details.amount.abs(),
                    true
                )

                RoundUpDisplay(
                    rounderAmountText,
                    roundedTotalText,
                    true
                )
            } else {
                // When there is no round-up or the flag is off, this emits empty texts with
                // visibility false.
                RoundUpDisplay(
                    "",
                    "",
                    false
                )
            }
        }

    /**
     * The emitted value is a colour resource id, not a resolved colour.
     */
    val amountColorFlow: Flow<Int> = AmountColorFlow(transactionDetails)

    /**
     * The text is already coloured with spans, and icon is null when the badge has no info marker.
     */
    data class StatusBadgeInfo(
        val text: CharSequence,
        val background: Drawable,
        val icon: Drawable?
    )

    /**
     * This flow reads the resource rather than transactionDetails, so it can emit null while
     * loading and hide any badge from before.
     */
    val statusBadgeFlow: Flow<StatusBadgeInfo?> =
        StatusBadgeFlow(transactionState.resource, this)

    val categoryNameFlow: Flow<String?> = CategoryNameFlow(categoryState, this)
    val categoryIconUrlFlow: Flow<String?> = CategoryIconUrlFlow(categoryState)
    val categoryFlagFlow: Flow<Boolean> = CategoryFlagFlow(categoryState)

    val transactionDateFlow: Flow<CharSequence> = TransactionDateFlow(transactionState.source, this)
    /**
     * This emits true while loading and also when a finished resource has no data.
     */
    val missingTransactionFlow: Flow<Boolean> = MissingTransactionFlow(transactionState.resource)

    val transactionUiState: StateFlow<Resource<Subscription>?> =
        transactionState.resource.stateInViewModel(this, logger)
    val transactionReferenceFlow: Flow<String?> = TransactionKeyFlow(transactionState.source)

    /** The category picker is opened for this transaction and its current category. */
    private val _eventFlow = EventChannel<TransactionAndCategoryId>()
    val eventFlow: Flow<TransactionAndCategoryId> = _eventFlow

    /** The pending-investment sheet is opened; true for money going out. */
    private val _navigationFlow = EventChannel<Boolean>()
    val navigationFlow: Flow<Boolean> = _navigationFlow

    /** True while the transaction is loading: placeholders show instead of the content. */
    val iconUrlFlow: Flow<Boolean> = transactionState.resource.map { it is Resource.Loading<*> }

    /**
     * The job is kept so that load() and onStop() can cancel the running collection.
     */
    private var updates: Job? = null

    /** While the screen is started, the loaded transaction's category and account are shown. */
    fun load() {
        // Cancelling first prevents repeated load() calls from leaving two collectors running.
        updates?.cancel()
        updates = viewModelScope.launch {
            // Each loaded transaction is reduced to its category and account id before it is
            // handed to the collector.
            TransactionDetailsCollector(transactionDetails.map { TransactionDetailsUpdate(it.category, it.accountId) }, this@TransactionDetailsViewModel).collect()
        }
    }

    /**
     * After a stop, updates stay off until load() is called again.
     */
    override fun onStop() {
        updates?.cancel()
    }

    /** Only a pending investment transaction's badge explains itself. */
    fun onStatusBadgeClicked() {
        // The handler does nothing before the first transaction arrives.
        val details = transactionFlow.value ?: return
        // This is the same pending-investment condition under which StatusBadgeFlow adds the info
        // icon.
        if (details.status == Subscription.Status.PENDING && details.accountType == AccountType.INVESTMENT) {
            _navigationFlow.tryEmit(details.isDebit)
        }
    }

    /** A category that can be changed opens the picker. */
    fun onCategoryDetailsClicked() {
        // The category id is null when no category is held in categoryState.
        _eventFlow.tryEmit(TransactionAndCategoryId(transactionId, categoryState.value?.id))
    }

    data class TransactionDetailsUpdate(val category: Category?, val account: AccountId)

    /**
     * The super.start() call runs first. After that, the repository's observation for this id is
     * given to transactionState, so the transaction-derived flows depend on start() having been
     * called.
     */
    override fun start() {
        super.start()
        transactionState.load(transactionRepository.observeTransaction(transactionId))
    }

    data class TransactionAndCategoryId(
        val transactionId: String,
        val categoryId: String?
    )

    /**
     * Debits show the plain absolute amount, and credits get a "+ " prefix. For example, a credit
     * of 12.50 becomes "+ " followed by the formatted 12.50. TextUtils.concat keeps any spans in
     * the formatted text.
     */
    private class AmountTextFlow(
        private val source: Flow<Subscription>
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect { details ->
                val formatted = MoneyFormatAndFieldMath.formatWithSymbol(details.amount.abs(), true)
                val amountText = when {
                    details.isDebit -> formatted
                    else -> TextUtils.concat("+ ", formatted)
                }
                collector.emit(amountText)
            }
        }
    }

    /**
     * The relative date is computed once per emitted transaction. It only refreshes when the
     * transaction emits again.
     */
    private class TransactionDateFlow(
        private val source: Flow<Subscription>,
        private val viewModel: TransactionDetailsViewModel
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect { details ->
                val relativeDate = DateTimeFormatUtils.toRelativeTimeString(
                    viewModel.currentContext as ContextWrapper,
                    details.date
                )
                collector.emit(relativeDate)
            }
        }
    }

    /**
     * The merchant's name is used when present, and otherwise the transaction's own name.
     */
    private class MerchantNameFlow(
        private val source: Flow<Subscription>
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { details ->
                collector.emit(details.merchant?.name ?: details.name)
            }
        }
    }

    /**
     * The emitted reference is the transaction's description, which may be null.
     */
    private class TransactionKeyFlow(
        private val source: Flow<Subscription>
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { details ->
                collector.emit(details.description)
            }
        }
    }

    /**
     * Status is checked before direction. Pending and inactive transactions use textColor3 whether
     * money went in or out, and only the other statuses split into debit and credit colours.
     */
    private class AmountColorFlow(
        private val source: Flow<Subscription>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect { details ->
                val colorRes =
                    if (details.status == Subscription.Status.PENDING ||
                        details.status == Subscription.Status.INACTIVE
                    ) {
                        R.color.textColor3
                    } else if (details.isDebit) {
                        R.color.textColor1
                    } else {
                        R.color.primary_green
                    }
                collector.emit(colorRes)
            }
        }
    }

    /**
     * A loading resource emits null. Finished resources yield a badge only for pending or declined
     * statuses; every other status, or no data, emits null.
     */
    private class StatusBadgeFlow(
        private val source: Flow<Resource<Subscription>>,
        private val viewModel: TransactionDetailsViewModel
    ) : Flow<StatusBadgeInfo?> {
        override suspend fun collect(collector: FlowCollector<StatusBadgeInfo?>) {
            source.collect { resource ->
                if (resource !is Resource.Loading) {
                    val details = resource.data
                    val badge = when (details?.status) {
                        Subscription.Status.PENDING -> {
                            StatusBadgeInfo(
                                build(
                                    ContextCompat.getColor(viewModel.currentContext, R.color.primary_purple),
                                    SpannableStringBuilder(),
                                    viewModel.getString(R.string.pending),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                ),
                                viewModel.getDrawable(R.drawable.transaction_badge_background_pending),
                                if (details?.accountType == AccountType.INVESTMENT) {
                                    // The 14 dp size is converted to pixels for the current
                                    // context.
                                    val size = dpToPx(14, viewModel.currentContext)
                                    // mutate() gives this drawable its own state, so tinting it
                                    // does not change other drawables loaded from the same
                                    // resource. The explicit bounds give it a size when it is
                                    // drawn inline.
                                    viewModel.getDrawable(R.drawable.ic_inline_info).mutate().apply {
                                        setBounds(0, 0, size, size)
                                        setTint(
                                            ContextCompat.getColor(viewModel.currentContext, R.color.primary_purple)
                                        )
                                    }
                                } else {
                                    null
                                }
                            )
                        }

                        Subscription.Status.DECLINED -> {
                            StatusBadgeInfo(
                                build(
                                    ContextCompat.getColor(viewModel.currentContext, R.color.textColor2),
                                    SpannableStringBuilder(),
                                    viewModel.getString(R.string.declined),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                ),
                                viewModel.getDrawable(R.drawable.transaction_badge_background_declined_light),
                                null
                            )
                        }

                        else -> null
                    }
                    collector.emit(badge)
                } else {
                    collector.emit(null)
                }
            }
        }
    }

    private class MissingTransactionFlow(
        private val source: Flow<Resource<Subscription>>
    ) : Flow<Boolean> {
        /**
         * The flag is true while loading and when no transaction data came back.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { resource ->
                collector.emit(resource is Resource.Loading || resource.data == null)
            }
        }
    }

    private class CategoryNameFlow(
        private val source: Flow<Category?>,
        private val viewModel: TransactionDetailsViewModel
    ) : Flow<String?> {
        /**
         * If no category is set, this falls back to the no-category string resource.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { category ->
                collector.emit(
                    category?.name ?: viewModel.getString(R.string.transaction_details_no_category_name)
                )
            }
        }
    }

    private class CategoryIconUrlFlow(
        private val source: Flow<Category?>
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { category ->
                collector.emit(category?.iconUrl)
            }
        }
    }

    private class CategoryFlagFlow(
        private val source: Flow<Category?>
    ) : Flow<Boolean> {
        /**
         * A null category or a null flagged value both count as false.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { category ->
                collector.emit(category?.flagged == true)
            }
        }
    }

    private class AccountNameFlow(
        private val source: Flow<Resource<AccountItem>>
    ) : Flow<String?> {
        /**
         * The name is null whenever the account resource carries no data.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { account ->
                collector.emit(account.data?.name)
            }
        }
    }
}
