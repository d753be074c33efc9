/*
 * Drives the screen that pays the next repayment of one pay-later plan by hand. load() fills state
 * holders with the plan, the pay-later jar, the paying account and, when the spending jar flag is
 * off, the primary card. The nested flow classes turn those sources into titles, amounts, colours
 * and button state. onMakePaymentClick reads the current values, starts the payment through
 * processingState and emits paymentEvents once it succeeds. Two feature flags are read once at
 * construction, so the choice of flows they make is fixed for the life of the instance.
 */
package app.sdk

import app.sdk.Jar.PnplJar
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PnplManualRepaymentViewModel(
    application: Application,
    val pnplRepository: PnplRepository,
    val accountsRepository: AccountsRepository,
    val repaymentPlanId: String,
    featureFlagManager: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    /**
     * Each holder exposes source, loading and errors flows; load() fills the first four
     * (spendJarState only with the flag off), and onMakePaymentClick fills processingState.
     */
    val installmentsState = StateHolder<PnplRepaymentPlan>(viewModelScope)
    val paymentMethodState = StateHolder<PnplJar>(viewModelScope)
    val selectedInstallmentState = StateHolder<AccountItem>(viewModelScope)
    val processingState = StateHolder<Unit>(viewModelScope)
    val spendJarState = StateHolder<RepaymentCard>(viewModelScope)

    val isSpendingJarEnabled =
        featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED)

    /**
     * Held as state so onMakePaymentClick can read value synchronously; that value stays null
     * until the matching load has produced data.
     */
    val paymentMethodFlow = FlowBuilders.stateIn(paymentMethodState.source, viewModelScope)
    val installmentsFlow = FlowBuilders.stateIn(installmentsState.source, viewModelScope)

    // First installment of the plan that is neither paid nor closed
    val nextInstallmentFlow =
        FlowBuilders.stateIn(UnpaidInstallmentFlow(installmentsFlow.filterNotNull()), viewModelScope)

    /**
     * filterNotNull means these text flows emit nothing until the plan has an installment that is
     * neither paid nor canceled.
     */
    val titleFlow = TitleFlow(nextInstallmentFlow.filterNotNull(), this)
    val amountSummaryFlow = AmountSummaryFlow(nextInstallmentFlow.filterNotNull())
    /**
     * The flag picks the subtitle once: the due date of the next installment, or its position in
     * the plan.
     */
    val subtitleFlow: Flow<String?> =
        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED))
            DateFlow(nextInstallmentFlow.filterNotNull(), this)
        else
            PaymentNumberFlow(installmentsFlow.filterNotNull(), this)
    val feeFlow = FeeFlow(nextInstallmentFlow.filterNotNull(), this)
    /**
     * Holds the AccountItem from accountsRepository, whose available balance is compared with the
     * amount due.
     */
    val selectedInstallmentFlow = FlowBuilders.stateIn(selectedInstallmentState.source, viewModelScope)

    // True when the account balance does not cover the next installment plus its fee
    val showAddMoney: Flow<Boolean> =
        if (!isSpendingJarEnabled) flowOf(false)
        else combine(
            nextInstallmentFlow.filterNotNull(),
            AmountValueFlow(selectedInstallmentFlow.filterNotNull())
        ) { installment, balance ->
            balance < installment.principal.add(installment.fee)
        }.onStart { emit(false) }

    /**
     * The button is enabled only when funds are not short, nothing is loading, and both the
     * account and the jar are present, e.g. an account and jar loaded with the balance covering
     * the total gives true.
     */
    val makePaymentEnabled: Flow<Boolean> =
        MakePaymentEnabledCombiner(
            showAddMoney = showAddMoney,
            isLoading = AnyTrueFlow(
                arrayOf<Flow<Boolean>>(
                    installmentsState.loading,
                    paymentMethodState.loading,
                    selectedInstallmentState.loading,
                    if (isSpendingJarEnabled) flowOf(false) else spendJarState.loading,
                    processingState.loading
                )
            ),
            selected = selectedInstallmentFlow,
            payment = paymentMethodFlow
        )

    /**
     * With the flag off the balance is always null, so the label always shows the total. With it
     * on, principal 50 plus fee 2 against a balance of 40 gives 52 > 40 and the insufficient funds
     * text; a balance of exactly 52 still shows the amount.
     */
    val makePaymentText = combine(
        nextInstallmentFlow.filterNotNull(),
        if (isSpendingJarEnabled) AmountValueFlow(selectedInstallmentFlow.filterNotNull())
        else flowOf<CurrencyAmount?>(null)
    ) { installment, balance ->
        val total = installment.principal.add(installment.fee)
        when {
            balance != null && total > balance -> getString(R.string.pnpl_manual_repayment_action_insufficient_funds)
            else -> getFormattedString(
                R.string.pnpl_manual_repayment_action,
                MoneyFormatAndFieldMath.formatCurrencyAmount(total, false)
            )
        }

    }

    val processingFlow = processingState.loading

    /**
     * Flag on: the account's available balance; flag off: the primary card's masked number, or
     * null when the card has none.
     */
    val amountText: Flow<CharSequence?> =
        if (isSpendingJarEnabled)
            AmountTextFlow(AmountValueFlow(selectedInstallmentFlow.filterNotNull()))
        else
            SourceCardFlow(spendJarState.source.filterNotNull(), this)
    val amountColorFlow = AmountColorFlow(showAddMoney, this)
    val cardNameText: Flow<String> =
        if (isSpendingJarEnabled)
            flowOf(getString(R.string.pnpl_manual_repayment_method_spend_jar))
        else
            CardNameFlow(spendJarState.source.filterNotNull(), this)

    override val screenName: String? get() = "pnpl_make_payment"

    /**
     * Emits the first non-null error in array order, so a processing error takes precedence over
     * the load errors listed after it.
     */
    val uiState = ExceptionFlow(
        arrayOf(
            processingState.errors,
            installmentsState.errors,
            paymentMethodState.errors,
            selectedInstallmentState.errors,
        )
    ).stateInViewModel(this, logger)

    /**
     * Shared flows with no replay: a value emitted while nothing collects is dropped. Each View
     * field refers to the same object as the flow above it.
     */
    val showAddMoneyEvents = MutableSharedFlow<Unit>()
    val showAddMoneyEventsView = showAddMoneyEvents
    val errorEvents = MutableSharedFlow<CharSequence>()
    val errorEventsView = errorEvents
    /** A repayment made: the plan's name and image, for the congratulations. */
    val paymentEvents = MutableSharedFlow<Pair<String, ImageOption>>()
    val paymentEventsView = paymentEvents

    /**
     * Loads the plan, the pay-later jar it repays, the spending account that pays and, with the spending jar flag
     * off, the default card shown as the source.
     */
    fun load() {
        installmentsState.load(pnplRepository.load(CachePolicy.READ_THROUGH, repaymentPlanId))
        paymentMethodState.load(pnplRepository.fetchUserData(CachePolicy.READ_THROUGH))
        selectedInstallmentState.load(accountsRepository.getAccount(CachePolicy.READ_THROUGH))
        // The mapped data is null when no card is primary; the card flows built on
        // spendJarState.source drop it with filterNotNull.
        @Suppress("UNCHECKED_CAST")
        if (!isSpendingJarEnabled) spendJarState.load(
            FlowBuilder.mapData(pnplRepository.listHistory(CachePolicy.READ_THROUGH)) { cards -> cards.firstOrNull { it.isPrimary } }
                as Flow<Resource<RepaymentCard>>
        )
    }

    fun onAddMoneyClick() {
        // emit suspends, so it runs in a coroutine on viewModelScope.
        viewModelScope.launch { showAddMoneyEvents.emit(Unit) }
    }

    /** Pays the plan's next repayment from the spending account into the pay-later jar. */
    fun onMakePaymentClick() {
        // Returns without any message if the plan, next installment, account or jar has not loaded
        // yet, or if every installment is paid or canceled.
        val plan = installmentsFlow.value ?: return
        val installment = nextInstallmentFlow.value ?: return
        val account = selectedInstallmentFlow.value ?: return
        val jar = paymentMethodFlow.value ?: return
        @Suppress("UNCHECKED_CAST")
        val payment = pnplRepository.updateBalance(repaymentPlanId, installment.id, account.id, jar.accountId) as Flow<Resource<Unit>>
        // While the payment runs, processingState.loading feeds makePaymentEnabled and
        // processingFlow; its errors reach uiState.
        processingState.load(payment.onEach {
            // Only a Success result emits the event; the plan name falls back to a default string
            // when null, and the image is resolved with MONEY as the fallback option.
            if (it is Resource.Success) paymentEvents.emit(
                (plan.name ?: getString(R.string.repayment_plan_default_name)) to IconTypeSettings.typeFromName(ImageOption.MONEY, plan.image)
            )
        })
    }

    /**
     * Emits a readable label for each card's cardType, using the application as context.
     */
    class CardNameFlow(
        private val source: Flow<RepaymentCard>,
        private val owner: PnplManualRepaymentViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source
                .collect { details ->
                    val name = RepaymentCardsListViewModel.CardTypeFormatter.getTypeLabel(
                        owner.getApplication<Application>(), details.cardType
                    )
                    collector.emit(name)
                }
        }
    }

    /**
     * combine waits until all four inputs have emitted once, so before that the flow emits nothing
     * rather than false.
     */
    class MakePaymentEnabledCombiner(
        private val showAddMoney: Flow<Boolean>, private val isLoading: Flow<Boolean>,
        private val selected: Flow<AccountItem?>,
        private val payment: Flow<PnplJar?>,
    ) :
        Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            combine(
                showAddMoney, isLoading,
                selected, payment
            ) { shouldAdd, loading, selected, payment ->
                !shouldAdd && !loading && selected != null && payment != null
            }.collect(collector)
        }
    }

    /**
     * Emits true while any input's latest value is true, e.g. false, true, false gives true.
     */
    class AnyTrueFlow(
        private val flows: Array<Flow<Boolean>>
    ) : Flow<Boolean> {

        private object BooleanArrayFactory {
            fun create(size: Int): Array<Boolean?> = arrayOfNulls(size)
        }

        private object AnyTrueTransform {
            fun anyTrue(values: Array<Boolean?>): Boolean =
                values.any { it == true }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // combine emits only after every flow has produced a value and again whenever any of
            // them changes.
            kotlinx.coroutines.flow.combine(flows.toList()) { values ->
                val array = BooleanArrayFactory.create(values.size)
                for (i in values.indices) {
                    array[i] = values[i]
                }
                AnyTrueTransform.anyTrue(array)
            }.collect(collector)
        }
    }

    /**
     * Emits the first non-null error among the latest values; combinations where all are null emit
     * nothing, so it never emits null.
     */
    class ExceptionFlow(
        private val flows: Array<Flow<Exception?>>
    ) : Flow<Exception> {

        private object ExceptionArrayFactory {
            fun create(size: Int): Array<Exception?> = arrayOfNulls(size)
        }

        private object FirstExceptionTransform {
            fun first(values: Array<Exception?>): Exception? =
                values.filterNotNull().firstOrNull()
        }

        override suspend fun collect(collector: FlowCollector<Exception>) {
            kotlinx.coroutines.flow.combine(flows.toList()) { values ->
                val array = ExceptionArrayFactory.create(values.size)
                for (i in values.indices) {
                    array[i] = values[i]
                }
                FirstExceptionTransform.first(array)
            }.collect { exception ->
                if (exception != null) {
                    collector.emit(exception)
                }
            }
        }
    }


    /**
     * Emits the first installment that is neither paid nor canceled, or null when there is none;
     * nextInstallmentFlow then holds null, and the flows built with filterNotNull skip it.
     */
    class UnpaidInstallmentFlow(
        private val source: Flow<PnplRepaymentPlan>
    ) : Flow<RepaymentItem?> {

        override suspend fun collect(collector: FlowCollector<RepaymentItem?>) {
            source.collect { details ->
                val item = details.items.firstOrNull { !it.isPaid && !it.isCanceled }
                collector.emit(item)
            }
        }
    }

    /**
     * Red when funds are short, otherwise the normal text colour.
     */
    class AmountColorFlow(
        private val showAddMoney: Flow<Boolean>,
        private val owner: PnplManualRepaymentViewModel
    ) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            showAddMoney
                .collect { shouldAdd ->
                    collector.emit(if (shouldAdd) owner.getColor(R.color.primary_red) else owner.getColor(R.color.textColor3))
                }
        }
    }

    /**
     * The number counts paid and canceled items before the first unpaid one: for [paid, canceled,
     * unpaid] the index is 2, so the label shows 3.
     */
    class PaymentNumberFlow(
        private val source: Flow<PnplRepaymentPlan>,
        private val owner: PnplManualRepaymentViewModel
    ) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { details ->
                val unpaidIndex = details.items.indexOfFirst { !it.isPaid && !it.isCanceled }

                // Worked example: first unpaid installment at index 3 gives 3 + 1 = 4. With no
                // unpaid installment indexOfFirst returns -1, so the sum is 0.
                val paymentNumber = unpaidIndex + 1
                // Any result below 1, including the no-unpaid case, emits null instead of a
                // numbered label.
                val value = if (paymentNumber < 1) null else {
                    owner.getFormattedString(
                        R.string.pnpl_manual_repayment_payment_number,
                        NumberFormatter.format(paymentNumber.toLong())
                    )
                }
                collector.emit(value)
            }
        }
    }

    /**
     * Shows principal plus fee, e.g. 50 and 2 give the formatted amount 52.
     */
    class AmountSummaryFlow(
        private val source: Flow<RepaymentItem>
    ) : Flow<CharSequence> {

        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source
                .collect { installment ->
                    collector.emit(
                        MoneyFormatAndFieldMath.formatCurrencyAmount(
                            installment.principal.add(installment.fee), false
                        )
                    )
                }
        }
    }

    /**
     * Formats the account's available balance for display.
     */
    class AmountTextFlow(
        private val source: Flow<CurrencyAmount>
    ) : Flow<CharSequence> {

        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source
                .collect { amount ->
                    collector.emit(MoneyFormatAndFieldMath.formatCurrencyAmount(amount, false))
                }
        }
    }

    /**
     * Maps each account to its available balance; used both for the shortfall checks and for the
     * displayed amount.
     */
    class AmountValueFlow(
        private val source: Flow<AccountItem>
    ) : Flow<CurrencyAmount> {

        override suspend fun collect(collector: FlowCollector<CurrencyAmount>) {
            source.collect { amount ->
                collector.emit(amount.balance.available)
            }
        }
    }

    /**
     * Chooses the overdue title when the next installment is overdue.
     */
    class TitleFlow(
        private val source: Flow<RepaymentItem>,
        private val owner: PnplManualRepaymentViewModel
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { repayment ->
                val res = if (repayment.overdue)
                    R.string.pnpl_manual_repayment_title_overdue
                else
                    R.string.pnpl_manual_repayment_title
                collector.emit(owner.getString(res))
            }
        }
    }

    /**
     * Emits null for a zero fee, so no fee line is given; otherwise the formatted fee inside the
     * fee string.
     */
    class FeeFlow(
        private val source: Flow<RepaymentItem>,
        private val owner: PnplManualRepaymentViewModel
    ) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { amount ->
                val value = if (amount.fee.isZero(false)) null else {
                    owner.getFormattedString(
                        R.string.pnpl_manual_repayment_fee,
                        MoneyFormatAndFieldMath.formatCurrencyAmount(
                            amount.fee, false
                        )
                    )
                }
                collector.emit(value)
            }
        }
    }

    /**
     * Emits the next installment's date formatted by DateFormatter.formatCardExpiry inside the
     * date string.
     */
    class DateFlow(
        private val source: Flow<RepaymentItem>,
        private val owner: PnplManualRepaymentViewModel
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { amount ->
                collector.emit(
                    owner.getFormattedString(
                        R.string.pnpl_manual_repayment_date,
                        DateFormatter.formatCardExpiry(amount.date)
                    )
                )
            }
        }
    }

    /**
     * Emits null when the card has no masked number, otherwise the number inside the source card
     * string.
     */
    class SourceCardFlow(
        private val source: Flow<RepaymentCard>,
        private val owner: PnplManualRepaymentViewModel
    ) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { card ->
                val value = card.maskedNumber?.let { owner.getFormattedString(R.string.pnpl_manual_repayment_source_card, it) }
                collector.emit(value)
            }
        }
    }
}
