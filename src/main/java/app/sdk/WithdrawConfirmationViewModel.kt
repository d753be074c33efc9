/*
 * Drives the withdrawal confirmation screen. A click logs an event and passes the repository's
 * withdraw flow to uiEvents. The init block starts four collectors that read the uiEvents loading,
 * source and errors streams and receive this view model. Each summary line is derived from
 * mutableSuccess, so all of them are rebuilt whenever that flag changes. The icon descriptors are
 * built only once, on first use.
 */
package app.sdk
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.minolia.douughapp.logging.Event

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import coil.ImageLoader

class WithdrawConfirmationViewModel(
    application: Application,
    logger: Logger2,
    val imageLoader: ImageLoader,
    backgroundFlowCollector: BackgroundFlowCollector,
    private val withdrawRequest: WithdrawRequest,
    private val withdrawRepository: WithdrawRepository
) :
    BaseViewModel(application, logger) {

    override val screenName: String? get() = "withdrawal_confirm"

    /** Pays the request's amount out to its connected account; the states below follow the call. */
    fun onConfirmClicked() {
        // Logged before the withdraw call, so the click is still recorded if building the request
        // throws.
        logger.log(Event.EventFactory.clickEvent("submit"))
        uiEvents.load(withdrawRepository.withdraw(withdrawRequest.details.account.id, withdrawRequest.amount))
    }

    val uiEvents =
        StateHolder<Unit>(scope = viewModelScope)

    private val mutableLoading: MutableStateFlow<Boolean> = StateFlowFactory.create(false)
    val loading: MutableStateFlow<Boolean> = mutableLoading

    internal val mutableEnabled: MutableStateFlow<Boolean> = StateFlowFactory.create(true)
    val enabled: MutableStateFlow<Boolean> = mutableEnabled

    // Drives every summary line below; true once the withdrawal has succeeded
    internal val mutableSuccess: MutableStateFlow<Boolean> = StateFlowFactory.create(false)
    /**
     * mutableSuccess is a StateFlow, so it drops repeated equal values. Setting it to true twice
     * therefore emits Unit only once, and false never emits.
     */
    val successSignal: Flow<Unit> = mutableSuccess.filter { it }.map { Unit }

    internal val mutableError: EventChannel<Throwable?> =
        FlowFieldUtils.createChannel()
    val error: EventChannel<Throwable?> = mutableError

    private val mutableMessage: EventChannel<CharSequence?> =
        FlowFieldUtils.createChannel()
    val message: EventChannel<CharSequence?> = mutableMessage

    init {
        // Initializers run in declaration order, so this block follows the state fields it hands
        // over. Those fields are already set when the collectors receive this view model.
        viewModelScope.launch { withdrawConfirmationCollectJob(uiEvents.loading) }
        viewModelScope.launch { WithdrawConfirmationCollectInFunction(uiEvents.source, this@WithdrawConfirmationViewModel)(this) }
        viewModelScope.launch { WithdrawStateCollectJob(uiEvents.errors, this@WithdrawConfirmationViewModel).collectState() }
        viewModelScope.launch { WithdrawConfirmationCollector(uiEvents.errors.filterNotNull(), this@WithdrawConfirmationViewModel).collectFlow() }
    }

    /**
     * The styled amount replaces the ^1 placeholder in the template. expandTemplate keeps the
     * spans of both the template and the value, so each part keeps its own colour.
     */
    val amountSummary: Flow<CharSequence> = mutableSuccess.map { success ->
        val template =
            getString(R.string.withdraw_confirmation_summary_amount_template)
        val amount =
            withdrawRequest.amount.formatWithSymbol(false)
        TextUtils.expandTemplate(
            highlightText(template, success), tintText(
                amount, success
            )
        )
    }

    val toAccountSummary: Flow<CharSequence> = mutableSuccess.map { success ->
        highlightText(
            getString(R.string.withdraw_confirmation_summary_prefix_to_account),
            success
        )
    }

    /**
     * The text is the same in both states; only its colour follows success. For example, account
     * name "Main" and bank name "Bank" give "Main, Bank".
     */
    val accountSummary: Flow<CharSequence> = mutableSuccess.map { success ->
        tintText(
            "${withdrawRequest.details.account.name}, ${withdrawRequest.details.bankName}",
            success
        )
    }

    val fromAccountSummary: Flow<CharSequence> = mutableSuccess.map { success ->
        highlightText(
            getString(R.string.withdraw_confirmation_summary_prefix_from_account),
            success
        )
    }

    /**
     * Like the other summary lines, this one is re-emitted with its new colour when success
     * changes.
     */
    val spendingAccountName: Flow<CharSequence> = mutableSuccess.map {
        tintText(
            getString(R.string.withdraw_spending_account_display_name),
            it
        )
    }

    /**
     * The descriptor is built on first access and reused afterwards. It does not depend on the
     * success state.
     */
    val toTargetIcon by lazy {
        AccountDescriptor(R.drawable.ic_connected_account_default)
    }

    val fromTargetIcon by lazy {
        AccountDescriptor(
            R.drawable.ic_jar_transfer_icon_spending
        )
    }

    /**
     * The arrival value is inserted at the ^1 placeholder of its template, and the spans of both
     * parts survive the expansion.
     */
    val arrivalSummary: Flow<CharSequence> = mutableSuccess.map { success ->
        val template =
            getString(R.string.withdraw_confirmation_summary_arrival_template)
        val arrival =
            getString(R.string.withdraw_confirmation_summary_arrival_value)
        TextUtils.expandTemplate(
            highlightText(template, success),
            tintText(arrival, success)
        )
    }

    // Value text: regular font, coloured by success state
    private fun tintText(text: CharSequence, success: Boolean): SpannableStringBuilder {
        val spannable = regularFontText(context, text)
        // Before success the value is drawn in primary_green; after success it switches to
        // textColor1.
        return colorSpannedText(
            getColor(
                if (success) R.color.textColor1 else R.color.primary_green
            ),
            spannable
        )
    }

    // Label text: only recoloured once the withdrawal has succeeded
    private fun highlightText(text: String, success: Boolean): CharSequence =
        if (success) {
            val colored =
                colorSpannedText(
                    getColor(R.color.textColor3), text
                )
            colored
        } else {
            // The plain string is returned without spans, so the label keeps its default styling.
            text
        }
}
