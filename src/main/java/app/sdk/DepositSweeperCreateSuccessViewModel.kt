/*
 * Exposes one DepositSweeperPrefRequest, given at construction, to a success screen as three cold
 * flows. `value` wraps the request in a one-item flow. Each mapper collects that flow through its
 * nested collector, which casts each item back to the request and emits one derived field.
 * AccountIdMapper emits imageUrl, AccountNameMapper emits sweepType, and IsLinkedMapper emits a
 * Boolean built from fromFundFlow and sweepType. Three channels from FlowFieldUtils are also held,
 * each under a second name.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import android.app.Application

class DepositSweeperCreateSuccessViewModel(application: Application, sessionManager: SessionManager, sweepPrefRequest: DepositSweeperPrefRequest, logger: Logger) : BaseViewModel(application, logger) {

    val sessionManager: SessionManager = sessionManager

    val sweepPrefRequest: DepositSweeperPrefRequest = sweepPrefRequest

    /**
     * The lambda only returns the constructor argument, so the lazy holder defers no real work and
     * always yields that same request.
     */
    private val sweepRequestLazy = lazy{ sweepPrefRequest }
    /** The lazily created request as a flow of one value, which the mappers read. */
    private val value get() = flowOf(sweepRequestLazy.value)

    /**
     * Each *Flow property below is the same object as the *State above it, not a copy, so reads
     * and writes through either name touch one channel.
     */
    val accountsState = FlowFieldUtils.createChannel<Unit>()
    val accountsFlow = accountsState

    val depositState = FlowFieldUtils.createChannel<Unit>()
    val depositFlow = depositState

    val hiddenState = FlowFieldUtils.createChannel<Unit>()
    val fundsFlow = hiddenState

    /**
     * `value` is read once per mapper here. Because flowOf is cold, every new collection of a
     * mapper replays the same single request.
     */
    val accountIdMapper = AccountIdMapper(value)

    val accountNameMapper = AccountNameMapper(value)

    val isLinkedMapper = IsLinkedMapper(value)

    override val screenName: String get() = "autopilot_for_deposits_set_new_success"

    class AccountIdMapper(private val source: Flow<*>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(AccountIdCollector<Any?>(collector))
        }

        class AccountIdCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Every value the source emits must be a DepositSweeperPrefRequest; anything else
                // throws ClassCastException here. The screen loads it as the sweep's icon.
                val accountId = (value as DepositSweeperPrefRequest).imageUrl.orEmpty()
                collector.emit(accountId)
            }
        }
    }

    class AccountNameMapper(private val source: Flow<*>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(AccountNameCollector<Any?>(collector))
        }

        class AccountNameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null sweepType becomes an empty string, so subscribers always receive a
                // non-null String.
                val accountName = (value as DepositSweeperPrefRequest).sweepType.orEmpty()
                collector.emit(accountName)
            }
        }
    }

    // Emits true only for a visible connected account or debit card.
    class IsLinkedMapper(private val source: Flow<*>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(IsLinkedCollector<Any?>(collector))
        }

        class IsLinkedCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val request = value as DepositSweeperPrefRequest
                // A request from the fund flow emits false whatever its account name.
                val isLinked = if (request.fromFundFlow) {
                    false
                } else {
                    val name = request.sweepType
                    // The match is exact and case-sensitive: sweepType "Debit Card" gives true,
                    // while "debit card" or null gives false.
                    when (name) {
                        "Connected Account", "Debit Card" -> true
                        else -> false
                    }
                }
                collector.emit(isLinked)
            }
        }
    }
}
