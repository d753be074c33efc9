/*
 * Turns upstream payment data into display-ready streams for a payment screen. Each nested class
 * implements Flow directly: its collect subscribes to a source flow and forwards one mapped value
 * for each upstream emission. This makes them cold, so every collection of a wrapper starts a new
 * collection of its source. The merchant header values derive from a PaymentTransfer, and the
 * pay-later card from a PnplJar. paymentMethods and CombinedExceptionsFlow merge several streams
 * with combine, which waits until every input has emitted at least once.
 */
package app.sdk

import app.sdk.Jar.PnplJar
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class PaymentViewModel {

    /**
     * The id is compared with the enum constant's name to mark a card selected. The pay-later card
     * built below has id "PAY_LATER", so it is selected exactly when chosenMethodType is
     * PaymentMethodType.PAY_LATER. Nothing is emitted until all three inputs have produced a
     * value. After that, any change re-emits both cards in pay-now, pay-later order.
     */
    fun paymentMethods(payNow: Flow<PaymentMethod>, payLater: Flow<PaymentMethod>, chosenMethodType: Flow<PaymentMethodType>) =
        combine(payNow, payLater, chosenMethodType) { payNow, payLater, chosenMethodType ->
            listOf(payNow, payLater).map { it.copy(isSelected = chosenMethodType.name == it.id) }
        }

    class SelectedScheduleFlow(
        private val source: Flow<List<RepaymentCard>>,
    ) : Flow<RepaymentCard?> {
        override suspend fun collect(collector: FlowCollector<RepaymentCard?>) {
            source.collect(
                object : FlowCollector<List<RepaymentCard>> {
                    override suspend fun emit(value: List<RepaymentCard>) {
                        // The date is taken once per emitted list. A schedule that expires while
                        // the list stays unchanged is not re-evaluated until the source emits
                        // again.
                        val now = LocalDate.now()
                        // Prefer a preferred schedule valid today, otherwise any schedule valid today.
                        val schedule = value.run {
                            firstOrNull {
                                it.isPreferred && it.isValidOn(now)
                            } ?: firstOrNull {
                                it.isValidOn(now)
                            }
                        }
                        // Null is emitted for an empty list or when no card is valid today, so
                        // collectors must handle the no-schedule case.
                        collector.emit(schedule)
                    }
                }
            )
        }
    }

    class ContinueLabelFlow(
        private val source: Flow<PaymentMethodType>,
        private val viewModel: PaymentViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(
                object : FlowCollector<PaymentMethodType> {
                    override suspend fun emit(value: PaymentMethodType) {
                        collector.emit(
                            viewModel.getString(
                                when (value) {
                                    PaymentMethodType.PAY_NOW -> R.string.douughpay_payment_continue_paynow
                                    PaymentMethodType.PAY_LATER -> R.string.douughpay_payment_continue_paylater
                                }
                            )
                        )
                    }
                }
            )
        }
    }

    class PayLaterMethodFlow(
        private val source: Flow<PnplJar>,
        private val viewModel: PaymentViewModel,
    ) : Flow<PaymentMethod> {
        override suspend fun collect(collector: FlowCollector<PaymentMethod>) {
            source.collect(
                object : FlowCollector<PnplJar> {
                    // Only the available limit depends on the jar. The id, name, icon and
                    // unselected state are fixed, and selection is applied later by
                    // paymentMethods.
                    override suspend fun emit(value: PnplJar) {
                        collector.emit(
                            PaymentMethod(
                                "PAY_LATER",
                                viewModel.getString(R.string.douughpay_payment_method_paylater),
                                MoneyFormatAndFieldMath.formatWithSymbol(value.availableLimit, false),
                                D2Icon(icon = R.drawable.ic_douughpay_paylater),
                                false
                            )
                        )
                    }
                }
            )
        }
    }

    class PaymentOptionsFlow(
        private val source: Flow<PaymentTransfer>,
    ) : Flow<List<PaymentOption>> {
        override suspend fun collect(collector: FlowCollector<List<PaymentOption>>) {
            source.collect(
                object : FlowCollector<PaymentTransfer> {
                    override suspend fun emit(value: PaymentTransfer) {
                        collector.emit(
                            value.items
                                .map {
                                    PaymentOption(
                                        id = it.id,
                                        name = it.name,
                                        stockback = it.amount?.let { amount -> MoneyFormatAndFieldMath.formatWithSymbol(amount, true) } ?: "",
                                        icon = D2Icon(url = it.imageUrl)
                                    )
                                }
                        )
                    }
                }
            )
        }

    }

    class GradientBackgroundFlow(
        private val confirmationFlow: Flow<PaymentTransfer>,
    ) : Flow<GradientDrawable> {
        override suspend fun collect(collector: FlowCollector<GradientDrawable>) {
            confirmationFlow.collect(
                object : FlowCollector<PaymentTransfer> {
                    override suspend fun emit(value: PaymentTransfer) {
                        collector.emit(
                            GradientDrawable().apply {
                                // Color.parseColor throws IllegalArgumentException for an
                                // unrecognised string. That exception escapes collect and ends
                                // this flow for its collector.
                                val color = Color.parseColor(value.merchant.color)
                                // Both stops use the merchant color, with alpha arguments 128 and
                                // 0. GradientDrawable's default orientation runs top to bottom, so
                                // the first entry is drawn at the top.
                                colors = intArrayOf(
                                    color withAlpha 128,
                                    color withAlpha 0,
                                )
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * TitleFlow, IconFlow, GradientBackgroundFlow, SubtitleFlow and DescriptionFlow each collect
     * their own source. Handing all of them one cold PaymentTransfer flow therefore runs that
     * upstream once per wrapper.
     */
    class TitleFlow(
        private val confirmationFlow: Flow<PaymentTransfer>,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            confirmationFlow.collect(
                object : FlowCollector<PaymentTransfer> {
                    override suspend fun emit(value: PaymentTransfer) {
                        collector.emit(value.merchant.name)
                    }
                }
            )
        }
    }

    class IconFlow(
        private val source: Flow<PaymentTransfer>,
    ) : Flow<D2Icon> {
        override suspend fun collect(collector: FlowCollector<D2Icon>) {
            source.collect(
                object : FlowCollector<PaymentTransfer> {
                    override suspend fun emit(value: PaymentTransfer) {
                        collector.emit(D2Icon(url = value.merchant.iconUrl))
                    }
                }
            )
        }
    }

    class SubtitleFlow(
        private val confirmationFlow: Flow<PaymentTransfer>,
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            confirmationFlow.collect(
                object : FlowCollector<PaymentTransfer> {
                    override suspend fun emit(value: PaymentTransfer) {
                        // The subtitle shows the transfer's stockback, while DescriptionFlow below
                        // shows its amount. Both are formatted with the flag set to true.
                        collector.emit(MoneyFormatAndFieldMath.formatWithSymbol(value.stockback, true))
                    }
                }
            )
        }
    }

    class DescriptionFlow(
        private val confirmationFlow: Flow<PaymentTransfer>,
    ) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            confirmationFlow.collect(
                object : FlowCollector<PaymentTransfer> {
                    override suspend fun emit(value: PaymentTransfer) {
                        collector.emit(MoneyFormatAndFieldMath.formatWithSymbol(value.amount, true))
                    }
                }
            )
        }
    }

    /**
     * Emits true once and then completes. When used inside combine, that value stays the latest
     * one, so downstream keeps seeing true.
     */
    class PaymentMethodLoadingTrueFlow : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            collector.emit(true)
        }
    }

    /**
     * Like the flow above, this emits a single value, false, with no later update.
     */
    class ContinueEnabledFalseFlow : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            collector.emit(false)
        }
    }

    class NonNullBooleanFlow(
        private val source: Flow<PnplJar?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                object : FlowCollector<PnplJar?> {
                    override suspend fun emit(value: PnplJar?) {
                        // A present jar maps to true and a missing one to false. Wrapping this in
                        // InvertedBooleanFlow gives the opposite.
                        collector.emit(value != null)
                    }
                }
            )
        }
    }

    class InvertedBooleanFlow(
        private val source: Flow<Boolean>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                object : FlowCollector<Boolean> {
                    override suspend fun emit(value: Boolean) {
                        collector.emit(!value)
                    }
                }
            )
        }
    }

    class CombinedExceptionsFlow(
        private val flows: Array<Flow<Exception?>>,
    ) : Flow<Exception?> {
        /**
         * Ties are broken by array position, so earlier flows win when several carry an exception.
         * Null is emitted when every latest value is null.
         */
        override suspend fun collect(collector: FlowCollector<Exception?>) {
            // Emits the first non-null exception among the latest values of all flows.
            combine(*flows) { array ->
                array.filterNotNull().firstOrNull()
            }.collect(collector)
        }
    }
}
