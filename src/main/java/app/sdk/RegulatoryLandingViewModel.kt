/*
 * Drives the regulatory disclosure step. A state flow of disclosures feeds three flag flows, each
 * reporting whether one field is set, and two event channels carry the info sheet and the go-ahead
 * to move on. The screen calls whatsThis for the explanation and continueAfterBrokerInfo to
 * proceed. That call either emits the current disclosures directly or first saves them through the
 * user repository.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import com.minolia.douughapp.R
import kotlinx.coroutines.launch

class RegulatoryLandingViewModel constructor(
    application: Application,
    private val brokerInfoRequired: Boolean,
    private val userRepository: UserRepository,
    logger: Logger
) : BaseViewModel(
    application,
    logger
) {

    override val screenName: String
        get() = "portfolio_jar_regulatory"

    /**
     * Starts with all three fields unset, so every flag flow first reports false.
     */
    val state = MutableStateFlow(Disclosures(null, null, null))

    val brokerFlag = BrokerFlagFlow(state)

    val secondaryFlag = SecondaryFlagFlow(state)

    val tertiaryFlag = TertiaryFlagFlow(state)

    /**
     * Emits one value only, fixed by the constructor flag.
     */
    val notRegulated: Flow<Boolean> = flowOf(!brokerInfoRequired)

    /**
     * A single emission of about 0.667.
     */
    val ratio: Flow<Float> = flowOf(2.0f / 3.0f)

    /** The what's-this sheet's content. */
    private val continueEvents: EventChannel<InfoSheetContent> = FlowFieldUtils.createChannel()
    val continueEventsView: EventChannel<InfoSheetContent> = continueEvents

    private val refreshEvents: EventChannel<Disclosures> = FlowFieldUtils.createChannel()
    val refreshEventsView: EventChannel<Disclosures> = refreshEvents

    /** The screen's names for starting and stopping it. */
    fun startObserving() = start()

    fun stopObserving() = stop()

    /** Explains who counts as a broker, a company insider or a political figure. */
    fun whatsThis() {
        // Fills the sheet from three string resources plus a fixed key and pushes it to the
        // channel observed through continueEventsView.
        continueEvents.tryEmit(InfoSheetContent(getString(R.string.create_jar_portfolio_profile_regulatory_info_title),
            getString(R.string.create_jar_portfolio_profile_regulatory_info_message), getString(R.string.got_it), "portfolio_jar_regulatory_info"))
    }

    /** The explanation sheet's button only closes it. */
    fun onBrokerInfoAcknowledged() = Unit

    fun continueAfterBrokerInfo() {
        val value = state.value
        // The repository is called only when broker info is required, broker is still null and
        // removed is null. For example, with brokerInfoRequired false, any state is emitted
        // straight away and the method returns.
        if (!((brokerInfoRequired && value.broker == null) && value.removed == null)) {
            refreshEvents.tryEmit(state.value)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val updates = userRepository.update(value) as Flow<Resource<Unit>>
        // The collection runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            updates.collect(object : FlowCollector<Resource<Unit>> {
                override suspend fun emit(result: Resource<Unit>) {
                    // Only a successful result re-reads the state and emits it; any other result
                    // emits nothing.
                    if (result is Resource.Success) {
                        refreshEvents.tryEmit(state.value)
                    }
                }
            })
        }
    }

    /**
     * Maps each disclosures value to whether broker is set; SecondaryFlagFlow and TertiaryFlagFlow
     * below do the same for removed and added.
     */
    class BrokerFlagFlow(
        private val source: Flow<Disclosures>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(object : FlowCollector<Disclosures> {
                override suspend fun emit(result: Disclosures) {
                    val present = result.broker != null
                    collector.emit(present)
                }
            })
        }
    }

    class SecondaryFlagFlow(
        private val source: Flow<Disclosures>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(object : FlowCollector<Disclosures> {
                override suspend fun emit(result: Disclosures) {
                    val present = result.removed != null
                    collector.emit(present)
                }
            })
        }
    }

    class TertiaryFlagFlow(
        private val source: Flow<Disclosures>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(object : FlowCollector<Disclosures> {
                override suspend fun emit(result: Disclosures) {
                    val present = result.added != null
                    collector.emit(present)
                }
            })
        }
    }
}
