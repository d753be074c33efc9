/*
 * Runs a referral-code entry screen. The typed code lives in referralCode and feeds the length
 * check. Submitting hands the repository's redeem call to codeInputState, and its errors come out
 * as one fixed localized message on errorMessage. onStart starts two collectors in the view-model
 * scope: one re-enables submit on every code change, the other reads codeInputState.source. A
 * false value there disables submit; a true one signals referralResultFlow and, after a pause,
 * emits Next on submitEventFlow. onStart must have run for any redeem outcome to reach these
 * flows.
 */
package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class KycReferralCodeInputViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val referralsRepository: ReferralRepository,
    logger: Logger2,
) : BaseViewModel(application, logger) {
    /**
     * Backs inputFlow and errorMessage and feeds the onStart collector, so all three reflect the
     * same redeem request.
     */
    private val codeInputState: StateHolder<Boolean>
    /**
     * Both jobs are kept so that a repeated onStart cancels the old collector instead of stacking
     * a second one.
     */
    private var refreshJob: Job? = null
    private var codeResetJob: Job? = null

    val inputFlow: MutableStateFlow<Boolean>
    val errorMessage: SharedFlow<String>
    val codeLengthValid: Flow<Boolean>
    private val _submitDisabledState: MutableStateFlow<Boolean>
    val submitDisabled: StateFlow<Boolean>
    val referralCode: MutableStateFlow<String>

    val referralResultFlow: SharedFlow<Unit>
    val submitEventFlow: Flow<AnswerViewModel.KycDestination>

    private val submitEventChannel: MutableSharedFlow<AnswerViewModel.KycDestination>
    private val _referralResultChannel: MutableSharedFlow<Unit>

    init {
        val scope = ViewModelScopeProvider.getViewModelScope(this)

        codeInputState = StateHolder(scope)
        referralCode = StateFlowFactory.create("")
        inputFlow = codeInputState.loading

        errorMessage = FlowFieldUtils.toEventFlow(
            codeInputState.errors.filterNotNull().map { getString(R.string.kyc_referral_code_input_error_message) },
            this,
            logger,
        )

        // Re-evaluated on each code emission: "abc" gives false and "abcd" gives true.
        codeLengthValid = CodeLengthValidFlow(referralCode)

        // Starts false, so submit is enabled until a redeem result says otherwise.
        _submitDisabledState = StateFlowFactory.create(false)
        submitDisabled = _submitDisabledState

        // One channel is exposed read-only as referralResultFlow and written privately through
        // _referralResultChannel.
        val resultChannel = FlowFieldUtils.createChannel<Unit>()
        _referralResultChannel = resultChannel
        referralResultFlow = resultChannel

        val submitChannel = FlowFieldUtils.createChannel<AnswerViewModel.KycDestination>()
        submitEventChannel = submitChannel
        submitEventFlow = submitChannel.asSharedFlow()
    }

    override val screenName: String get() = "kyc_mgm"

    override fun onStart() {
        super.onStart()
        val scope = ViewModelScopeProvider.getViewModelScope(this)

        // Reset submit disabled state when code changes
        codeResetJob?.cancel()
        // referralCode is a StateFlow, so collect receives its current value at once, and starting
        // this collector also clears any earlier disabled state.
        codeResetJob = scope.launch {
            referralCode.collect {
                _submitDisabledState.value = false
            }
        }

        // Observe the shared state; when it turns true, signal the result and emit the screen event after a delay
        refreshJob?.cancel()
        val validityFlow = FlowBuilders.shareIn(codeInputState.source, scope)
        refreshJob = scope.launch {
            validityFlow.collect { isValid ->
                _submitDisabledState.value = !isValid
                if (isValid) {
                    FlowFieldUtils.sendUnit(_referralResultChannel)
                    // Launched separately so the 2600 ms wait does not hold up the collector; the
                    // result signal goes out first and Next follows.
                    scope.launch {
                        delay(2600L)
                        submitEventChannel.tryEmit(AnswerViewModel.KycDestination.Next)
                    }
                }
            }
        }
    }

    /** Asks the server whether the code is another user's; an accepted code moves the flow on. */
    fun submitReferralCode() {
        codeInputState.load(referralsRepository.redeemCode(referralCode.value))
    }

    /** The code is optional: skipping moves straight on. */
    fun skipReferralCode() {
        // tryEmit does not suspend, so this can be called from a click handler.
        submitEventChannel.tryEmit(AnswerViewModel.KycDestination.Next)
    }

    override fun onStop() {
        // Only the result collector stops here; the code-change collector keeps running until the
        // next onStart replaces it.
        refreshJob?.cancel()
        super.onStop()
    }

    private class CodeLengthValidFlow(
        private val source: Flow<String>,
    ) : Flow<Boolean> {
        /**
         * Length is counted in chars, with one Boolean per code emission.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { code ->
                collector.emit(code.length >= 4)
            }
        }
    }
}
