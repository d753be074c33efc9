package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * View model for the SSN step of portfolio jar creation.
 *
 * The SSN counts as valid once it holds exactly 9 digits; the progress fraction
 * follows that validity.
 */
internal class JarSsnViewModel(
    application: Application,
    private val remoteConfigManager: ItemSource,
    logger: Logger,
) : BaseViewModel(application, logger) {
    val ssnState = StateFlowFactory.create<Password?>(null)
    val ssnFlow: StateFlow<Password?> = ssnState
    val ssnValidityFlow: Flow<Boolean> = SsnValidityFlow(ssnFlow)
    /** The valid SSN, handed to the flow on next. */
    private val progressState = FlowFieldUtils.createChannel<Password>()
    val progressFlow = progressState
    val canContinue: Flow<Boolean> = flowOf(true)

    val progressFractionFlow: Flow<Float> = ProgressFractionFlow(ssnValidityFlow)

    /** Hands the SSN on once it holds nine digits. */
    fun onSsnNextClick() {
        val ssn = ssnState.value ?: return
        if (filterDigits(ssn.value).length == 9) progressState.tryEmit(ssn)
    }

    /** Information the screen shows in a sheet, and the page its learn-more link opens. */
    private val loadingState = FlowFieldUtils.createChannel<InfoSheetContent>()
    val loadingFlow = loadingState
    private val errorState = FlowFieldUtils.createChannel<String>()
    val errorFlow = errorState

    /** The sheet's learn-more link; nothing of this version shows that sheet, so there is no page to open. */
    fun onLearnMoreClicked() = Unit

    override val screenName: String
        get() = "portfolio_jar_ssn"


    companion object {
        /**
         * Separators are dropped, so "123-45-6789" counts as 9 digits. isDigit is Unicode-aware,
         * so non-ASCII digits also count.
         */
        private fun filterDigits(s: String): String = buildString {
            for (ch in s) if (ch.isDigit()) append(ch)
        }
    }

    /**
     * This is a cold flow, so each collector runs its own collection of the SSN state.
     */
    private class SsnValidityFlow(
        private val upstream: StateFlow<Password?>,
    ) : Flow<Boolean> {
        /**
         * Upstream is a StateFlow, so this never completes and re-emits validity only when the
         * input state changes.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { edit ->
                // A missing input counts as invalid.
                val valid = edit != null && filterDigits(edit.value).length == 9
                collector.emit(valid)
            }
        }
    }

    /**
     * Only two fractions are possible, with nothing in between while the SSN is partly typed.
     */
    private class ProgressFractionFlow(
        private val upstream: Flow<Boolean>,
    ) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            upstream.collect { valid ->
                // 8/12 of the flow with a valid SSN, 7/12 otherwise.
                collector.emit(if (valid) 0.6666667f else 0.5833333f)
            }
        }
    }
}
