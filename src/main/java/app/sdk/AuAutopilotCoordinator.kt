package app.sdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The AU autopilot flow's coordinator (AuAutopilotRootFragment, kept out, is its root). Built for the
 * featured ETF selection screen, which under autopilot hands the chosen ETF here: [addInstrument]
 * adds it to the instruments the autopilot invests in.
 */
class AuAutopilotCoordinator : ViewModel() {
    private val chosen = MutableStateFlow<List<FeaturedEtfSelectionViewModel.SelectEtf>>(emptyList())
    val instruments: StateFlow<List<FeaturedEtfSelectionViewModel.SelectEtf>> = chosen

    fun addInstrument(etf: FeaturedEtfSelectionViewModel.SelectEtf) {
        chosen.value = chosen.value + etf
    }
}
