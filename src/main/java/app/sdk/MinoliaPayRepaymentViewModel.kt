/*
 * Backs the screen that confirms a pay-later repayment plan for one transfer. It loads the
 * transfer into a state holder, accepts the drafted plan from outside and exposes display-ready
 * flows for the UI to collect. The transfer-based flows (logo, gradient, merchant name, amount)
 * map each emission of the holder's source. The plan-based flows (totals, frequency, instalment
 * rows) map each non-null plan passed to setRepaymentPlan. Each mapping flow is a cold Flow whose
 * collect wraps the downstream collector in a private mapper, so nothing is computed until the UI
 * collects; reload must run before transfer data appears, and onConfirmClicked does nothing until
 * a plan is set.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import coil.ImageLoader

/**
 * The transfer id is fixed at construction and used by both reload and onConfirmClicked, so one
 * instance serves exactly one transfer.
 */
internal class MinoliaPayRepaymentViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val minoliaPayRepository: CardSessionApi,
    private val transferId: String,
    private val pnplRepository: PnplRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Loads and keeps the transfer in viewModelScope; its source feeds the transfer-based flows
     * and its errors feed combinedErrors.
     */
    private val planState = StateHolder<MinoliaPayTransfer>(viewModelScope)
    /**
     * Null until setRepaymentPlan is called; the plan-based flows read it through filterNotNull,
     * so they emit nothing while it is null.
     */
    private val pendingOperation = MutableStateFlow<PnplRepaymentPlan?>(null)

    val startDateFlow: Flow<AccountDescriptor> = RepaymentStartDateFlow(planState.source)

    val gradientFlow: Flow<GradientDrawable> = RepaymentGradientFlow(planState.source)

    /**
     * Each plan-based flow receives this view model only to resolve and format string resources.
     */
    val totalFlow: Flow<String> = RepaymentTotalFlow(pendingOperation.filterNotNull(), this)

    val termsFlow: Flow<String> = RepaymentTermsFlow(planState.source)

    val frequencyFlow: Flow<String> = RepaymentFrequencyFlow(pendingOperation.filterNotNull(), this)

    val amountFlow: Flow<CharSequence> = RepaymentAmountFlow(planState.source)

    val scheduleTotalFlow: Flow<String> = RepaymentScheduleTotalFlow(pendingOperation.filterNotNull(), this)

    /**
     * Building the text is deferred until it is first collected. The cast to ContextWrapper runs at that
     * point and throws ClassCastException if currentContext is another kind of Context.
     */
    val repaymentTermsText = flow {
        // Wraps the localized terms label as link text pointing at the terms page, so the label
        // itself becomes the tappable part.
        val content = browserLinkText(
            currentContext as ContextWrapper,
            getStringRes(R.string.douughpay_repayment_terms),
            "https://terms.example/spot-terms-and-conditions",
        )
        // TextUtils.expandTemplate puts the link text in place of the template's ^1 placeholder.
        emit(TextUtils.expandTemplate(getStringRes(R.string.douughpay_repayment_terms_template), content))
    }

    val itemsFlow: Flow<List<RepaymentListItem>> = RepaymentItemsFlow(pendingOperation.filterNotNull(), this)

    /**
     * True only while a confirmation started by onConfirmClicked is in flight.
     */
    private val loadingState = MutableStateFlow(false)

    val isLoading = loadingState

    /**
     * Holds the confirmation failure; it is cleared at the start of each confirm attempt, so a
     * retry does not keep showing the previous error.
     */
    val errorState = MutableStateFlow<Exception?>(null)

    /**
     * Because errorState starts as null, the combined value can appear as soon as the plan's error
     * flow has emitted once.
     */
    val combinedErrors = RepaymentErrorsCombineFlow(
        listOf(planState.errors, errorState),
    ).stateInViewModel(this, logger)

    /**
     * Carries a Unit once a confirmation finishes without a failure; it is exposed below as
     * errors.
     */
    private val emptyErrors = EventChannel<Unit>()

    val errors: Flow<Unit> = emptyErrors

    override val screenName: String?
        get() = "examplepay_repayment_plan_confirm"

    /** The pay request, for the merchant's header. */
    fun reload() = planState.load(minoliaPayRepository.requestCardSession(CachePolicy.CACHE_IF_PRESENT, transferId))

    /** The plan the payment screen drafted. */
    fun setRepaymentPlan(plan: PnplRepaymentPlan?) {
        // Setting null makes onConfirmClicked a no-op, and the plan-based flows emit nothing new.
        pendingOperation.value = plan
    }

    /**
     * Only logs the click; cancelling has no other effect in this view model.
     */
    fun onCancelClicked() = logger.log(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("cancel"))

    /** Pays the request later from the pay-later jar's account under the plan; done, the flow closes (errors). */
    fun onConfirmClicked() {
        // With no drafted plan there is no request: the method returns without touching the
        // loading or error state.
        val plan = pendingOperation.value ?: return
        errorState.value = null
        loadingState.value = true
        viewModelScope.launch {
            // first skips Loading emissions and suspends until the user data settles, whose
            // account id the card-details request needs.
            val jar = pnplRepository.fetchUserData(CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading }
            // When the user data did not succeed, that resource stands in as the result, so no
            // card details are requested and a failure there is reported the same way as a failed
            // card-details request.
            val result = if (jar is Resource.Success) {
                minoliaPayRepository.requestCardDetails(transferId, jar.data.accountId, plan.id).first { it !is Resource.Loading }
            } else jar
            // Loading is cleared before the outcome is published, so observers never see a result
            // while still loading.
            loadingState.value = false
            // Any result that is not a Failure counts as completion and sends the single Unit
            // event.
            if (result is Resource.Failure) errorState.value = result.error else emptyErrors.send(Unit)
        }
    }

    /**
     * Merges the listed nullable error flows into one, preferring earlier entries in the list.
     */
    private class RepaymentErrorsCombineFlow(
        private val flows: List<Flow<Exception?>>,
    ) : Flow<Exception?> {
        override suspend fun collect(collector: FlowCollector<Exception?>) {
            // combine emits nothing until every listed flow has emitted at least once. After that,
            // each update yields the first error present in list order, the plan's before the
            // confirmation's, or null when there is none.
            combine(flows) { errors ->
                errors.firstNotNullOfOrNull { it }
            }.collect(collector)
        }
    }

    /**
     * Emits one descriptor per transfer emission, in order; each collector triggers its own
     * collection of the source inside collect.
     */
    private class RepaymentStartDateFlow(
        private val source: Flow<MinoliaPayTransfer>,
    ) : Flow<AccountDescriptor> {
        override suspend fun collect(collector: FlowCollector<AccountDescriptor>) {
            source.collect(RepaymentStartDateMapper(collector))
        }

        private class RepaymentStartDateMapper(
            private val downstream: FlowCollector<AccountDescriptor>,
        ) : FlowCollector<MinoliaPayTransfer> {
            override suspend fun emit(value: MinoliaPayTransfer) {
                // Only the merchant's logo is carried.
                downstream.emit(AccountDescriptor(iconUrl = value.merchant.logoUrl))
            }
        }
    }

    private class RepaymentGradientFlow(
        private val source: Flow<MinoliaPayTransfer>,
    ) : Flow<GradientDrawable> {
        override suspend fun collect(collector: FlowCollector<GradientDrawable>) {
            source.collect(RepaymentGradientMapper(collector))
        }

        private class RepaymentGradientMapper(
            private val downstream: FlowCollector<GradientDrawable>,
        ) : FlowCollector<MinoliaPayTransfer> {
            override suspend fun emit(value: MinoliaPayTransfer) {
                downstream.emit(
                    GradientDrawable().apply {
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse, which ends this collection; with no orientation set,
                        // GradientDrawable draws its default top-to-bottom linear gradient.
                        val gradientColor = Color.parseColor(value.merchant.color)
                        // Fades the merchant colour from half opacity to fully transparent
                        colors = intArrayOf(
                            ColorUtils.setAlphaComponent(gradientColor, 128),
                            ColorUtils.setAlphaComponent(gradientColor, 0),
                        )
                    }
                )
            }
        }
    }

    /**
     * Shows the plan amount plus its fee as the total; for example, an amount of 100 and a fee of
     * 5 produce a formatted 105 inside the total string.
     */
    private class RepaymentTotalFlow(
        private val source: Flow<PnplRepaymentPlan>,
        private val viewModel: MinoliaPayRepaymentViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(RepaymentTotalMapper(collector, viewModel))
        }

        private class RepaymentTotalMapper(
            private val downstream: FlowCollector<String>,
            private val viewModel: MinoliaPayRepaymentViewModel,
        ) : FlowCollector<PnplRepaymentPlan> {
            override suspend fun emit(value: PnplRepaymentPlan) {
                downstream.emit(
                    viewModel.getFormattedString(
                        R.string.douughpay_repayment_total,
                        MoneyFormatAndFieldMath.formatWithSymbol(value.amount.add(value.fee), true),
                    )
                )
            }
        }
    }

    /**
     * Emits only the merchant name, once per transfer emission.
     */
    private class RepaymentTermsFlow(
        private val source: Flow<MinoliaPayTransfer>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(RepaymentTermsMapper(collector))
        }

        private class RepaymentTermsMapper(
            private val downstream: FlowCollector<String>,
        ) : FlowCollector<MinoliaPayTransfer> {
            override suspend fun emit(value: MinoliaPayTransfer) {
                downstream.emit(value.merchant.name)
            }
        }
    }

    private class RepaymentFrequencyFlow(
        private val source: Flow<PnplRepaymentPlan>,
        private val viewModel: MinoliaPayRepaymentViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(RepaymentFrequencyMapper(collector, viewModel))
        }

        private class RepaymentFrequencyMapper(
            private val downstream: FlowCollector<String>,
            private val viewModel: MinoliaPayRepaymentViewModel,
        ) : FlowCollector<PnplRepaymentPlan> {
            /**
             * The when is used as an expression, so every RepaymentFrequency value must have a
             * branch; a new frequency needs its own string resource here.
             */
            override suspend fun emit(value: PnplRepaymentPlan) {
                downstream.emit(
                    viewModel.getStringRes(
                        when (value.frequency) {
                            RepaymentFrequency.WEEKLY -> R.string.douughpay_repayment_frequency_weekly
                            RepaymentFrequency.FORTNIGHTLY -> R.string.douughpay_repayment_frequency_fortnightly
                        },
                    )
                )
            }
        }
    }

    /**
     * Formats the transfer's stockback value, not the plan amount, with the currency symbol.
     */
    private class RepaymentAmountFlow(
        private val source: Flow<MinoliaPayTransfer>,
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            source.collect(RepaymentAmountMapper(collector))
        }

        private class RepaymentAmountMapper(
            private val downstream: FlowCollector<CharSequence>,
        ) : FlowCollector<MinoliaPayTransfer> {
            override suspend fun emit(value: MinoliaPayTransfer) {
                downstream.emit(MoneyFormatAndFieldMath.formatWithSymbol(value.stockback, true))
            }
        }
    }

    /**
     * Uses the same amount-plus-fee sum as the total flow, but formats it with the flag set to
     * false and places it in a different string.
     */
    private class RepaymentScheduleTotalFlow(
        private val source: Flow<PnplRepaymentPlan>,
        private val viewModel: MinoliaPayRepaymentViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(RepaymentScheduleTotalMapper(collector, viewModel))
        }

        private class RepaymentScheduleTotalMapper(
            private val downstream: FlowCollector<String>,
            private val viewModel: MinoliaPayRepaymentViewModel,
        ) : FlowCollector<PnplRepaymentPlan> {
            override suspend fun emit(value: PnplRepaymentPlan) {
                downstream.emit(
                    viewModel.getFormattedString(
                        R.string.douughpay_repayment_schedule_total,
                        MoneyFormatAndFieldMath.formatWithSymbol(value.amount.add(value.fee), false),
                    )
                )
            }
        }
    }

    /**
     * Builds one list row per plan item, keeping the plan's item order.
     */
    private class RepaymentItemsFlow(
        private val source: Flow<PnplRepaymentPlan>,
        private val viewModel: MinoliaPayRepaymentViewModel,
    ) : Flow<List<RepaymentListItem>> {
        override suspend fun collect(collector: FlowCollector<List<RepaymentListItem>>) {
            source.collect(RepaymentItemsMapper(collector, viewModel))
        }

        private class RepaymentItemsMapper(
            private val downstream: FlowCollector<List<RepaymentListItem>>,
            private val viewModel: MinoliaPayRepaymentViewModel,
        ) : FlowCollector<PnplRepaymentPlan> {
            override suspend fun emit(value: PnplRepaymentPlan) {
                val it = value
                // Counts the fee-only items, those whose principal is not positive, and subtracts
                // that count so repayment numbers start at 1 after those items. For example, items
                // fee, repayment, repayment give a count of 1, and indexes 1 and 2 become
                // repayments 1 and 2.
                val installmentCount = it.items.count { item -> !item.principal.isPositive }
                val items = mutableListOf<RepaymentListItem>()
                // Each row's amount text is the item's principal plus its fee, formatted with the
                // symbol.
                it.items.forEachIndexed { index, installment ->
                    val amountText = MoneyFormatAndFieldMath.formatWithSymbol(
                        installment.principal.add(installment.fee),
                        true,
                    )
                    items.add(
                        RepaymentListItem(
                            installment.id,
                            DateFormatter.formatMonthAndDay(installment.date),
                            if (installment.principal.isPositive) {
                                // Repayment rows nest the numbered label inside the row text, next
                                // to the amount.
                                viewModel.getFormattedString(
                                    R.string.douughpay_repayment_detail_repayment,
                                    viewModel.getFormattedString(
                                        R.string.douughpay_repayment_detail_repayment_count,
                                        NumberFormatter.format(index + 1 - installmentCount),
                                    ),
                                    amountText,
                                )
                            } else {
                                // Items without a positive principal are labelled as a processing
                                // fee, showing their total amount.
                                viewModel.getFormattedString(
                                    R.string.douughpay_repayment_detail_processing_fee,
                                    amountText,
                                )
                            },
                            if (installment.principal.isPositive && installment.fee.isPositive) {
                                // A secondary fee line appears only on repayment rows that carry a
                                // positive fee.
                                viewModel.getFormattedString(
                                    R.string.douughpay_repayment_detail_repayment_fee,
                                    MoneyFormatAndFieldMath.formatWithSymbol(installment.fee, true)
                                )
                            } else {
                                // Fee-only rows and fee-free repayments have no secondary line.
                                null
                            },
                        )
                    )
                }
                // The whole list is emitted once per plan and replaces the previous one.
                downstream.emit(items)
            }
        }
    }
}
