/*
 * Backs the pay-someone confirmation screen. The constructor values fill fixed header, recipient
 * and detail fields, and two state holders drive everything else. targetState is loaded in
 * initialise and feeds the paying account's icon and name. transferState is loaded by
 * onConfirmClicked and feeds the receipt, time and arrival flows, plus the two jobs that
 * initialise launches. Each nested Flow class wraps an upstream flow and maps values only when
 * collected, so every collector of a public flow runs its own upstream collection.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PaySomeoneConfirmationViewModel(
    application: Application,
    val transfersRepository: TransfersRepository,
    val contact: BankContact,
    val accountId: AccountId,
    val amount: CurrencyAmount,
    val description: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "pay_someone_confirm"

    /**
     * Only targetIcon and recipientName read this holder's source, so both stay silent until
     * initialise loads the account query.
     */
    private val targetState = StateHolder<TransferState>(viewModelScope)
    /**
     * One holder serves several consumers: its source feeds the reference, date-time and arrival
     * flows and the result collector, its loading stream is transferStatusFlow, and its errors go
     * to the error job.
     */
    val transferState = StateHolder<TransferResult>(viewModelScope)

    //Header
    val amountText = MutableValue<CharSequence>(amount.formatWithSymbol(false))
    val targetIcon = TargetIconFlow(targetState.source)
    val recipientName = RecipientNameFlow(targetState.source)

    //Recipient
    val contactName = MutableValue<String?>(contact.contactName)
    val contactDetail = MutableValue<String?>(contact.formatBsb())
    val contactSecondary = MutableValue<String?>(contact.formatAccountNumber())

    //Details
    val descriptionText = MutableValue<String?>(description)
    val warningText = MutableValue<String?>(getString(R.string.pay_someone_confirmation_warning))

    // Confirm button
    internal val confirmEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Emits Unit for each true value of confirmEnabled and drops false ones. For example, false,
     * true, false, true gives two events. Because a StateFlow skips equal consecutive values,
     * setting true twice in a row yields only one event.
     */
    val confirmEnabledEvent = UnitFlow(TrueOnlyFlow(confirmEnabled))

    // Result
    val scope = FlowFieldUtils.createChannel<ErrorMessage?>()
    val events = scope
    val transferStatusFlow = transferState.loading
    val referenceFlow = ReferenceFlow(transferState.source)
    val dateTimeFlow = DateTimeFlow(transferState.source, this)
    val arrivalFlow = ArrivalTextFlow(transferState.source, this)
    /**
     * Reads the same confirmEnabled state as confirmEnabledEvent but maps both true and false, so
     * the colour follows every change.
     */
    val colorFlow = ColorFlow(confirmEnabled, this)

    /**
     * Loads the source jar for the header, then follows the transfer: a receipt switches the
     * screen to its done state, a failure is shown as an error.
     */
    fun initialise() {
        targetState.load(transfersRepository.createQuery(accountId))
        viewModelScope.launch { PaySomeoneConfirmationCollector(transferState.source, this@PaySomeoneConfirmationViewModel).collectFlow() }
        // Transfer errors go through errorMessages with the generic error string and are handled
        // by their own job. Both jobs live in viewModelScope and are cancelled when the view model
        // is cleared.
        viewModelScope.launch { PaySomeoneStateCollectJob(errorMessages(transferState.errors, R.string.transfer_funds_confirmation_generic_error), this@PaySomeoneConfirmationViewModel).collectState() }
    }

    /** Pays the contact from the chosen jar. */
    fun onConfirmClicked() {
        // The request is built only from constructor values, so every click sends the same payee,
        // account, amount and description.
        transferState.load(transfersRepository.createRequest(contact, accountId, amount, description))
    }

    /**
     * Forwards only true values of the wrapped state.
     */
    class TrueOnlyFlow(private val another: MutableStateFlow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            another.collect(TrueOnlyCollector(collector))
        }

        class TrueOnlyCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // Given false, true, false, this forwards just the single true.
                if (value) collector.emit(value)
            }
        }
    }

    /**
     * Turns every upstream Boolean into Unit, so downstream sees only that something was emitted,
     * not what.
     */
    class UnitFlow(private val another: Flow<Boolean>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            another.collect(UnitCollector(collector))
        }

        class UnitCollector(private val collector: FlowCollector<Unit>) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                collector.emit(Unit)
            }
        }
    }

    class TargetIconFlow(private val another: Flow<TransferState>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            another.collect(TargetIconCollector(collector))
        }

        class TargetIconCollector(private val collector: FlowCollector<Int>) :
            FlowCollector<TransferState> {
            override suspend fun emit(value: TransferState) {
                // This when is an expression with no else branch, so the compiler requires every
                // TransferState case to be covered. The two target kinds that carry an icon
                // resolve it through ImageHelper, while bills and spending use fixed drawables.
                val resId = when (value) {
                    is TransferState.JarTarget -> ImageHelper.imageResource(value.icon)
                    is TransferState.PortfolioTarget -> ImageHelper.imageResource(value.icon)
                    is TransferState.BillsTarget -> R.drawable.ic_jar_transfer_icon_bills
                    is TransferState.SpendingTarget -> R.drawable.ic_spend_jar
                }
                collector.emit(resId)
            }
        }
    }

    class RecipientNameFlow(private val another: Flow<TransferState>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            another.collect(RecipientNameCollector(collector))
        }

        class RecipientNameCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<TransferState> {
            override suspend fun emit(value: TransferState) {
                // The name is forwarded as is, including null.
                collector.emit(value.name)
            }
        }
    }

    class ArrivalTextFlow(private val another: Flow<TransferResult>, private val model: PaySomeoneConfirmationViewModel) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            another.collect(ArrivalTextCollector(collector, model))
        }

        class ArrivalTextCollector(
            private val collector: FlowCollector<String>,
            private val model: PaySomeoneConfirmationViewModel
        ) : FlowCollector<TransferResult> {
            override suspend fun emit(value: TransferResult) {
                // Each ArrivalType maps to one string resource, and the text is resolved through
                // the view model for every result.
                val resId = when (value.arrivalType) {
                    ArrivalType.Instant -> R.string.pay_someone_confirmation_arrival_instant
                    ArrivalType.OneToThreeDays -> R.string.pay_someone_confirmation_arrival_days
                }
                collector.emit(model.getString(resId))
            }
        }
    }

    class DateTimeFlow(private val another: Flow<TransferResult>, private val model: PaySomeoneConfirmationViewModel) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            another.collect(DateTimeCollector(collector, model))
        }

        class DateTimeCollector(
            private val collector: FlowCollector<String>,
            private val model: PaySomeoneConfirmationViewModel
        ) : FlowCollector<TransferResult> {
            override suspend fun emit(value: TransferResult) {
                val context = model.currentContext
                // Time and day both come from the same result date, and the day uses only its date
                // part. The output joins them as "<time>, <day>".
                val time = DateTimeFormatUtils.formatTime(context as ContextWrapper, value.date)
                val day = DateFormatter.formatDate(model.currentContext as ContextWrapper, value.date.toLocalDate(), false)
                collector.emit("$time, $day")
            }
        }
    }
    class ReferenceFlow(private val another: Flow<TransferResult>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            another.collect(ReferenceCollector(collector))
        }

        class ReferenceCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<TransferResult> {
            override suspend fun emit(value: TransferResult) {
                // The receipt number is forwarded unchanged, null included.
                collector.emit(value.receiptNumber)
            }
        }
    }

    /**
     * Maps the confirm-enabled state to a colour value that is resolved on every emission.
     */
    class ColorFlow(private val another: MutableStateFlow<Boolean>, private val model: PaySomeoneConfirmationViewModel) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            another.collect(ColorCollector(collector, model))
        }

        class ColorCollector(
            private val collector: FlowCollector<Int>,
            private val model: PaySomeoneConfirmationViewModel
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // A true state maps to textColor2 and a false state to primary_green.
                collector.emit(model.getColor(if (value) R.color.textColor2 else R.color.primary_green))
            }
        }
    }
}
