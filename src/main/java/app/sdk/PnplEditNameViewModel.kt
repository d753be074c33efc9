package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope

internal class PnplEditNameViewModel(
    application: Application,
    @JvmField val pnplRepository: PnplRepository,
    @JvmField val repaymentPlanId: String,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    @JvmField
    val repaymentPlanState: StateHolder<PnplRepaymentPlan> = StateHolder(viewModelScope)

    /**
     * Starts empty, so validation emits false until a non-blank name is entered.
     */
    @JvmField
    val nameSource: MutableStateFlow<String> = StateFlowFactory.create("")

    /**
     * This is the same instance as nameSource, so writes through either name reach validation.
     */
    @JvmField
    val nameFlow: MutableStateFlow<String> = nameSource

    @JvmField
    val nameValidationFlow: Flow<Boolean> = NotBlankFlow(nameFlow)

    @JvmField
    val nameState = repaymentPlanState.resource

    /**
     * Both of these derive from repaymentPlanState. This one is built from its flow, the shared
     * one from its source.
     */
    @JvmField
    val nameStateFlow: StateFlow<PnplRepaymentPlan?> = FlowFieldUtils.stateInViewModel(
        repaymentPlanState.source,
        this,
        logger
    )

    @JvmField
    val nameStateShared: StateFlow<PnplRepaymentPlan?> = FlowBuilders.shareState(
        repaymentPlanState.source,
        viewModelScope
    )

    override val screenName get() = "pnpl_jar_edit_name"

    /**
     * Emits whether the entered name is not blank.
     */
    private class NotBlankFlow(
        private val source: MutableStateFlow<String>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(NotBlankCollector(collector))
        }

        private class NotBlankCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<String> {

            /**
             * Emits once per name value, and does not skip repeated results.
             */
            override suspend fun emit(value: String) {
                val newName = value
                val valid = newName.isNotBlank()
                collector.emit(valid)
            }
        }
    }
}
