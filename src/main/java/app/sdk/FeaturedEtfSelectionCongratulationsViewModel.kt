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
class FeaturedEtfSelectionCongratulationsViewModel(
    application: Application,
    assetCode: String,
    val instrumentId: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Null when no provider entry has this asset code.
     */
    val selectionState = MutableStateFlow(
        EtfProvider.EtfProviderEntry.values().firstOrNull { it.assetCode == assetCode }
            ?.let { EtfProviderResolver.colorResourceId(it) }
    ).asStateFlow()

    // Colour resource by entry position: the first is everest, the next three night, the last three candy.
    val colorFlow: Flow<ColorStateList> = ColorStateListFlow(
        MutableStateFlow(
            EtfProvider.EtfProviderEntry.values().firstOrNull { it.assetCode == assetCode }
                ?.let {
                    // Keyed on entry order, so reordering or adding entries changes colours; an
                    // eighth entry throws while this view model is built.
                    when (it.ordinal) {
                        0 -> R.color.everest
                        1, 2, 3 -> R.color.night
                        4, 5, 6 -> R.color.candy
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
        ).asStateFlow(),
        this
    )

    /**
     * Emissions sent while nothing collects are not replayed to later collectors.
     */
    val primaryState = MutableSharedFlow<String>()
    val primaryStateFlow: SharedFlow<String> = primaryState
    val secondaryState = MutableSharedFlow<String>()
    val secondaryStateFlow: SharedFlow<String> = secondaryState

    override val screenName: String
        get() = "portfolio_selection_congratulations"
}
