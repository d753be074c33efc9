package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.app.Application

class DepositSweeperCreateSuccessViewModel(application: Application, sessionManager: SessionManager, sweepPrefRequest: DepositSweeperPrefRequest, logger: AppLogger) : BaseViewModel(application, logger) {

    val sessionManager: SessionManager = sessionManager

    val sweepPrefRequest: DepositSweeperPrefRequest = sweepPrefRequest

    private val sweepRequestLazy = lazy{ sweepPrefRequest }
    /**
     * The lazily created request is cast to StateSource, so a request that is not a StateSource
     * throws ClassCastException on first access.
     */
    private val value get() = (sweepRequestLazy.value as StateSource)

    val accountsState = FlowFieldUtils.createChannel()
    val accountsFlow = accountsState

    val depositState = FlowFieldUtils.createChannel()
    val depositFlow = depositState

    val hiddenState = FlowFieldUtils.createChannel()
    val hiddenFlow = hiddenState

    /**
     * Building the mappers reads value during construction, so the lazy request is created as soon
     * as the view model is.
     */
    val accountIdMapper = AccountIdMapper(value)

    val accountNameMapper = AccountNameMapper(value)

    val isLinkedMapper = IsLinkedMapper(value)

    override fun getEventName(): String {
        return "autopilot_for_deposits_set_new_success"
    }

    class AccountIdMapper(private val source: StateSource) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(AccountIdCollector(collector))
        }

        class AccountIdCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Every value the source emits must be a DepositSweeperPrefRequest; anything else
                // throws ClassCastException here.
                val accountId = (value as DepositSweeperPrefRequest).accountId
                collector.emit(accountId)
            }
        }
    }

    class AccountNameMapper(private val source: StateSource) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(AccountNameCollector(collector))
        }

        class AccountNameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val accountName = (value as DepositSweeperPrefRequest).accountName
                collector.emit(accountName)
            }
        }
    }

    // Emits true only for a visible connected account or debit card.
    class IsLinkedMapper(private val source: StateSource) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(IsLinkedCollector(collector))
        }

        class IsLinkedCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val request = value as DepositSweeperPrefRequest
                // Hidden wins: a hidden request emits false whatever its account name.
                val isLinked = if (request.hidden) {
                    false
                } else {
                    val name = request.accountName
                    // The match is exact and case-sensitive, so "debit card" or a trailing space
                    // yields false.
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
