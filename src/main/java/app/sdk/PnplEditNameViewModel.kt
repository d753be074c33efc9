package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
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
    val nameState = repaymentPlanState.loading

    /**
     * Both of these derive from repaymentPlanState: this one holds the last failed update's error,
     * the shared one passes on each renamed plan.
     */
    @JvmField
    val nameStateFlow: StateFlow<Exception?> = FlowFieldUtils.stateInViewModel(
        repaymentPlanState.errors,
        this,
        logger
    )

    @JvmField
    val nameStateShared: SharedFlow<PnplRepaymentPlan> = FlowBuilders.shareIn(
        repaymentPlanState.source,
        viewModelScope
    )

    /** Renames the plan to the entered name, trimmed; the image stays as it is. */
    fun onUpdateClick() = repaymentPlanState.load(
        pnplRepository.requestRefund(repaymentPlanId, nameSource.value.trim(), null) as Flow<Resource<PnplRepaymentPlan>>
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
