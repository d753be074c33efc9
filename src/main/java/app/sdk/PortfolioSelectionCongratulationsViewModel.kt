package app.sdk

import android.app.Application
import android.content.res.ColorStateList
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Exposes colour and selection state for one asset code; an asset code matching no provider entry
 * leaves both flows empty of a colour.
 */
class PortfolioSelectionCongratulationsViewModel(
    application: Application,
    assetCode: String,
    val instrumentId: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val entry = EtfProvider.EtfProviderEntry.values().firstOrNull { it.assetCode == assetCode }

    /**
     * The chosen ETF's illustration; null when no provider entry has this asset code.
     */
    val selectionState = MutableStateFlow(entry?.illustration).asStateFlow()

    // Colour resource by entry position: the first is everest, the next three night, the last three candy.
    val colorFlow: Flow<ColorStateList> = ColorStateListFlow(
        MutableStateFlow(
            entry?.let {
                // Keyed on entry order, so reordering or adding entries changes colours.
                when (it.ordinal) {
                    0 -> R.color.everest
                    1, 2, 3 -> R.color.night
                    else -> R.color.candy
                }
            }
        ).asStateFlow(),
        this
    )

    /**
     * Emissions sent while nothing collects are not replayed to later collectors.
     */
    val primaryState = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val primaryStateFlow: SharedFlow<String> = primaryState
    val secondaryState = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val secondaryStateFlow: SharedFlow<String> = secondaryState

    /** Primary button: on to the invest jar. */
    fun sendPrimary() {
        primaryState.tryEmit(instrumentId)
    }

    /** Secondary button: fund the jar. */
    fun sendSecondary() {
        secondaryState.tryEmit(instrumentId)
    }

    override val screenName: String
        get() = "portfolio_selection_congratulations"
}
