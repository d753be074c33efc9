/*
 * Backs a risk-level picker whose choice lives in one nullable state flow. riskIndex, riskSelected
 * and riskPercent are derived from that state each time they are collected. The labels and button
 * text are computed once at construction and never change afterwards. onRiskIndexChanged writes
 * the state from a radio index, and onNextClick later reads it and emits it on the navigation
 * channel.
 */
package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class CreatePortfolioJarRiskViewModel(
    application: Application,
    val isEditing: Boolean,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Null until the first onRiskIndexChanged; nothing in this class sets it back to null.
     */
    private val selectedRisk = StateFlowFactory.create<RecommendationSize?>(null)

    // Only emits once a risk level has been picked
    val riskIndex: Flow<Int> = object : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            selectedRisk.filterNotNull().collect { risk ->
                collector.emit(risk.ordinal)
            }
        }
    }

    val riskLabels: Flow<List<String>> = flowOf(
        RecommendationSize.values().map { risk ->
            val labelRes = when (risk) {
                RecommendationSize.LOW -> R.string.create_portfolio_jar_investing_risk_low
                RecommendationSize.MEDIUM -> R.string.create_portfolio_jar_investing_risk_medium
                RecommendationSize.HIGH -> R.string.create_portfolio_jar_investing_risk_high
            }
            currentContext.getString(labelRes)
        }
    )

    val riskSelected: Flow<Boolean> = object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            selectedRisk.map { it != null }.collect { selected ->
                collector.emit(selected)
            }
        }
    }

    /**
     * Maps the selection to a fixed value: 0.6 before any choice and 0.7 after, e.g. choosing HIGH
     * moves it from 0.6 to 0.7.
     */
    val riskPercent: Flow<Float> = object : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            riskSelected.collect { selected ->
                collector.emit(if (selected) {
                    0.7f
                } else {
                    0.6f
                })
            }
        }
    }

    val nextButtonText: Flow<String> = flowOf(
        if (isEditing) {
            getStringRes(R.string.save)
        } else {
            getStringRes(R.string.next)
        }
    )

    private val navigationEvents = FlowFieldUtils.createChannel<RecommendationSize>()
    val navigationEventsFlow = navigationEvents

    private val validationEvents = FlowFieldUtils.createChannel<InfoSheetContent>()
    val validationEventsFlow = validationEvents

    /** The radio group's index is the risk's ordinal. */
    fun onRiskIndexChanged(index: Int) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        selectedRisk.value = RecommendationSize.values()[index]
    }

    /** Hands the chosen risk to the flow; nothing happens before a choice. */
    fun onNextClick() {
        val risk = selectedRisk.value ?: return
        // Reached only after a choice, so a click with no risk picked is not logged.
        logger.log(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("next"))
        navigationEvents.tryEmit(risk)
    }

    val isCreateMode: Flow<Boolean> = flowOf(!isEditing)

    val isCreateModeFlag: Flow<Boolean> = flowOf(!isEditing)

    override val screenName: String get() = "portfolio_jar_create_risk"
}
