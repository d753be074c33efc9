package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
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
     * State starts with every disclosure null, so all three flags first emit false.
     */
    private val state = MutableStateFlow(Disclosures(null, null, null))

    val brokerFlag = BrokerFlagFlow(state)

    val secondaryFlag = SecondaryFlagFlow(state)

    val tertiaryFlag = TertiaryFlagFlow(state)

    val notRegulated: kotlin.Lazy<Boolean> = kotlin.lazy { !brokerInfoRequired }

    val ratio: kotlin.Lazy<Float> = kotlin.lazy { 2.0f / 3.0f }

    private val continueEvents: Channel<Disclosures> = Channel()
    val continueEventsView: kotlinx.coroutines.channels.ReceiveChannel<Disclosures> = continueEvents

    private val refreshEvents: Channel<Disclosures> = Channel()
    val refreshEventsView: kotlinx.coroutines.channels.ReceiveChannel<Disclosures> = refreshEvents

    fun continueAfterBrokerInfo() {
        val value = state.value
        // The repository is observed only when broker info is required and neither a broker nor a
        // secondary disclosure is set; any other state refreshes at once.
        if (!((brokerInfoRequired && value.broker == null) && value.removed == null)) {
            // Channel() is rendezvous, so trySend drops the event unless a receiver is already
            // waiting.
            refreshEvents.trySend(state.value)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val updates = userRepository.update(value) as Flow<Resource<Unit>>
        viewModelScope.launch {
            updates.collect(object : FlowCollector<Resource<Unit>> {
                override suspend fun emit(result: Resource<Unit>) {
                    if (result is Resource.Success) {
                        // Sends the state as it is now, not the value captured before observing;
                        // non-success results send nothing.
                        refreshEvents.trySend(state.value)
                    }
                }
            })
        }
    }

    /**
     * Maps each state to whether a broker disclosure is present, so repeated states can repeat the
     * same flag.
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
