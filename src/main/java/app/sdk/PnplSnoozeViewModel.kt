/*
 * Builds the state for a screen that snoozes the next repayment of one repayment plan for a fixed
 * fee. The plan, jar, payment method, card and snooze call each load into their own StateHolder.
 * Flows derived from the plan turn its first repayment that is neither paid nor canceled into a
 * schedule row, and into a date one week after it. Card flows supply a label, a type and an icon.
 * Errors from the plan, account and method lookups merge into one stream. requestSnooze starts the
 * snooze call in snoozeState.
 */
package app.sdk

import app.sdk.Jar.PnplJar
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class PnplSnoozeViewModel(
    application: Application,
    val pnplRepository: PnplRepository,
    val accountsRepository: AccountsRepository,
    val repaymentPlanId: String,
    logger: Logger,
) : BaseViewModel(application, logger) {

    companion object {
        /**
         * The fee is only shown, through feeText and confirmMessage; requestSnooze does not send
         * it.
         */
        val SNOOZE_FEE: CurrencyAmount = CurrencyAmount(Currencies.AUD, 2.99)
    }

    // Source lookups
    val planState = StateHolder<PnplRepaymentPlan>(viewModelScope)
    val accountState = StateHolder<PnplJar>(viewModelScope)
    /**
     * Within this class, methodState only feeds the merged errors flow.
     */
    val methodState = StateHolder<AccountItem>(viewModelScope)
    val snoozeState = StateHolder<PnplRepaymentPlan>(viewModelScope)
    /**
     * Feeds paymentMethodLabel, cardSource and paymentMethodIcon. Each of these skips null cards.
     */
    val manualPaymentState = StateHolder<RepaymentCard>(viewModelScope)

    /**
     * This is snoozeState's loading flow, not the plan the snooze returns; that plan is
     * defaultState.
     */
    val snoozeResult = snoozeState.loading
    val repaymentRows: Flow<ScheduleRow>
    val feeText = MutableValue<CharSequence>(SNOOZE_FEE.formatWithSymbol(false))
    val repaymentDates: Flow<CharSequence>

    init {
        FlowBuilders.stateIn(accountState.source, viewModelScope)

        // The next repayment that is neither paid nor canceled.
        val firstUnpaidRepayment = FlowBuilders.stateIn(
            FlowBuilders.stateIn(planState.source, viewModelScope).filterNotNull()
                .map { plan -> plan.items.firstOrNull { r -> !r.isPaid && !r.isCanceled } },
            viewModelScope,
        ).filterNotNull()

        // Paid and canceled repayments are filtered out upstream, so the row is always either
        // overdue and red, or scheduled and neutral. The amount shown is principal plus fee, so a
        // principal of 50.00 with a 1.00 fee shows as 51.00.
        repaymentRows = firstUnpaidRepayment.map {
            val overdue = it.overdue
            ScheduleRow(
                it.id,
                DateFormatter.formatMonthAndDay(it.date),
                getString(
                    R.string.pnpl_repayment_plan_detail_repayment,
                    it.principal.add(it.fee).formatWithSymbol(true),
                    when {
                        it.isPaid -> getString(R.string.pnpl_repayment_plan_detail_repayment_paid)
                        overdue -> getString(R.string.pnpl_repayment_plan_detail_repayment_overdue)
                        it.isCanceled -> getString(R.string.pnpl_repayment_plan_detail_repayment_canceled)
                        else -> getString(R.string.pnpl_repayment_plan_detail_repayment_scheduled)
                    },
                ),
                when {
                    it.isPaid -> ScheduleRow.ScheduleRowTone.GREEN
                    overdue -> ScheduleRow.ScheduleRowTone.RED
                    else -> ScheduleRow.ScheduleRowTone.NEUTRAL
                },
            )
        }

        // Adds seven days to the repayment date, so a repayment due on day 3 of a month shows day
        // 10.
        repaymentDates = firstUnpaidRepayment.map {
            DateFormatter.formatDate(getApplication<Application>(), it.date.plusWeeks(1), false)
        }
    }

    val paymentMethodLabel = manualPaymentState.source.filterNotNull().map {
        // Emits null when the card has no masked number, so observers of this flow must handle
        // null.
        it.maskedNumber?.let { nickname ->
            getString(R.string.pnpl_manual_repayment_source_card, nickname)
        }
    }

    val cardSource = manualPaymentState.source.filterNotNull().map {
        RepaymentCardsListViewModel.CardTypeFormatter.getTypeLabel(getApplication<Application>(), it.cardType)
    }

    val paymentMethodIcon = manualPaymentState.source.filterNotNull().map {
        // Any card type other than Visa or Mastercard falls back to the jar icon.
        when (it.cardType) {
            RepaymentCard.CardType.Visa -> R.drawable.ic_repayment_method_visa
            RepaymentCard.CardType.Mastercard -> R.drawable.ic_repayment_method_mastercard
            else -> R.drawable.ic_spend_jar
        }
    }

    /**
     * Recomputes whenever feeText changes.
     */
    val confirmMessage = feeText.map {
        getString(R.string.pnpl_repayment_plan_snooze_confirm, it)
    }

    // First non-null error of the plan, account and payment method lookups.
    val errors = combine(planState.errors, accountState.errors, methodState.errors) { errors ->
        errors.filterNotNull().firstOrNull()
    }.filterNotNull().stateInViewModel(this, logger)

    val snoozeError = snoozeState.errors.filterNotNull().stateInViewModel(
        this,
        logger,
        getString(R.string.pnpl_repayment_plan_snooze_confirm_error),
    )

    private val _generalError = EventChannel<Exception>()
    val generalError = _generalError

    /** The plan once its next repayment is snoozed. */
    val defaultState = snoozeState.source

    /** Snoozes the plan's next repayment ([snoozeType] names the kind of snooze the server makes). */
    @Suppress("UNCHECKED_CAST")
    fun requestSnooze(snoozeType: String) {
        // Each call passes a new repository flow for the fixed repaymentPlanId into
        // snoozeState.load. The cast treats that flow as Resource<PnplRepaymentPlan>.
        snoozeState.load(pnplRepository.snoozeRepayment(repaymentPlanId, snoozeType) as Flow<Resource<PnplRepaymentPlan>>)
    }

    override val screenName: String get() = "pnpl_snooze_payment"
}
