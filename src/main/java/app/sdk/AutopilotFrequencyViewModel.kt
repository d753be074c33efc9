package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AutopilotFrequencyViewModel(
    application: Application,
    initialFrequency: AuAutoInvestPreferences.Frequency?,
    val settings: CurrencyAmount?,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * List order sets the indices reported by selectedIndexFlow: weekly 0, fortnightly 1, monthly 2.
     */
    val frequencyOptions: MutableStateFlow<List<FrequencyOption>> by lazy { MutableStateFlow(
        listOf(
            FrequencyOption(frequency = AuAutoInvestPreferences.Frequency.Weekly, label = getStringRes(R.string.au_autopilot_frequency_weekly)),
            FrequencyOption(frequency = AuAutoInvestPreferences.Frequency.Fortnightly, label = getStringRes(R.string.au_autopilot_frequency_fortnightly)),
            FrequencyOption(frequency = AuAutoInvestPreferences.Frequency.Monthly, label = getStringRes(R.string.au_autopilot_frequency_monthly))
        ))
    }

    /**
     * Null when no initial frequency was given, which makes enabledFlow false.
     */
    val frequencyState = MutableStateFlow(initialFrequency)

    // Position of the selected frequency among the options, or null when it is not one of them
    val selectedIndexFlow = combine(frequencyOptions, frequencyState) { options, frequency ->
        val index = options.indexOfFirst { it.frequency == frequency }
        // Null covers both a null frequency and one missing from the options.
        if (index < 0) null else index
    }

    val enabledFlow = frequencyState.map { it != null }

    private val _events = MutableSharedFlow<Unit>()
    val events = _events

    /** The chosen frequency with the plan's amount, handed on each time Next is tapped. */
    val selectedFrequencyState = events.mapNotNull { frequencyState.value?.let { it to settings } }

    fun onNextClicked() {
        viewModelScope.launch { _events.emit(Unit) }
    }

    override val screenName: String
        get() = "autoinvest_frequency"

    data class FrequencyOption(
        val frequency: AuAutoInvestPreferences.Frequency,
        val label: String
    )
}
