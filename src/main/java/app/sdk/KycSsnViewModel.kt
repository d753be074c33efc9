/*
 * Backs an SSN entry step. The entered value lives in ssnFlow, and ssnValidFlow derives a
 * nine-digit check from it. continueFromSsn hands only the digits to the repository through the
 * shared StateHolder. The holder's loading flag, error stream and result source are re-exposed as
 * loadingFlow, errorEvents and uiState, so the screen observes a single state owner.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class KycSsnViewModel(
    application: Application,
    private val userRepository: UserRepository2,
    initialSsnValue: Password?,
    logger: Logger,
) : BaseViewModel(application, logger) {

    private val viewState = StateHolder<AgreementState>(viewModelScope)
    val ssnFlow = MutableStateFlow(initialSsnValue)

    val loadingFlow: MutableStateFlow<Boolean> = viewState.loading

    val ssnFlowAlias: MutableStateFlow<Password?> = ssnFlow

    /**
     * Recomputed for every ssnFlow value while collected. A StateFlow replays its current value
     * first, so a new collector gets a result at once.
     */
    val ssnValidFlow: Flow<Boolean> = SsnValidFlow(ssnFlow, this)

    val errorEvents: StateFlow<Exception?> = viewState.errors

    /**
     * Started eagerly, so results from load are kept even before the screen collects. The value is
     * null until the first result arrives.
     */
    val uiState: StateFlow<AgreementState?> =
    viewState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Strips every non-digit, e.g. "123-45-6789" becomes "123456789".
     */
    fun extractDigits(input: String) = input.filter { it.isDigit() }

    override val screenName: String get() = "kyc_ssn"

    /** Saves the SSN's digits to the profile; the saved user comes back on [uiState]. */
    fun continueFromSsn() {
        // Nothing is submitted while no value has been entered.
        val ssn = ssnFlow.value ?: return
        @Suppress("UNCHECKED_CAST")
        viewState.load(userRepository.submitSsn(Password(extractDigits(ssn.value))) as Flow<Resource<AgreementState>>)
    }

    private class SsnValidFlow(
        private val source: MutableStateFlow<Password?>,
        private val viewModel: KycSsnViewModel,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                SsnValidCollector(collector, viewModel)
            )
        }

        private class SsnValidCollector(
            private val collector: FlowCollector<Boolean>,
            private val viewModel: KycSsnViewModel,
        ) : FlowCollector<Password?> {

            /**
             * Null counts as invalid, and so does "123-45-678", because it has only eight digits.
             */
            override suspend fun emit(value: Password?) {
                // A complete SSN has nine digits.
                val isValid =
                    value != null &&
                            viewModel.extractDigits(value.value).length == 9
                collector.emit(isValid)
            }
        }
    }
}
