/*
 * Backs the fund-account method selection screen. A tap on instant posts true and a tap on direct
 * debit posts false, both on one event channel. A description text is derived from the funding
 * settings. Settings start loading in onStart, which hands the repository's settings flow to the
 * state holder whose resource feeds description.
 */
package app.sdk
import androidx.lifecycle.viewModelScope

import android.app.Application
import kotlinx.coroutines.flow.Flow

class FundAccountTransferTypeViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "fund_select_method"

    private val stateHolder: StateHolder<FundSettings> =
        StateHolder(scope = viewModelScope)

    /**
     * Passes this view model so the description can use its string formatting.
     */
    val description: Flow<String> = TransferTypeDescriptionFlow(stateHolder.resource, this)
    private val eventFlow = EventChannel<Boolean>()
    val events: EventChannel<Boolean> = eventFlow

    fun onInstantClicked() = events.post(true)

    fun onDirectDebitClicked() = events.post(false)

    override fun onStart() {
        super.onStart()
        // The repository flow is cast, with the warning suppressed, to the resource type the state
        // holder expects.
        @Suppress("UNCHECKED_CAST")
        stateHolder.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }
}
