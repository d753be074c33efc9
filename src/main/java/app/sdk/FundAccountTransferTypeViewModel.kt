package app.sdk
import androidx.lifecycle.viewModelScope

import android.app.Application
import kotlinx.coroutines.flow.Flow

class FundAccountTransferTypeViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    override fun getSelectMethodKey(): String = "fund_select_method"

    private val stateHolder: StateHolder<FundSettings> =
        StateHolder(scope = viewModelScope)

    /**
     * The description is re-derived on every emission from the settings state, not computed once.
     */
    val description: Flow<String> = DescriptionFlow(stateHolder.flow, this)
    private val eventFlow: EventChannel = createEventFlow()
    val events: EventChannel = eventFlow
}
