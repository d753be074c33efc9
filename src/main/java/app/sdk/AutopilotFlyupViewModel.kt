/*
 * Turns the jar list held in `destinationsHolder` into the sorted rows that a destinations sheet
 * shows. Only stash and rainy-day jars become rows; each row carries the jar's account id, balance
 * and icon. When a row is tapped, its account id is passed out through an event flow.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.sdk.Jar.RainyDayJar
import app.sdk.Jar.StashJar
import kotlinx.coroutines.flow.map

class AutopilotFlyupViewModel(
    application: Application,
    val roundUpRepository: RoundUpRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName get() = "autopilot_for_spending_flyup"

    val destinationsHolder = StateHolder<JarListState>(viewModelScope)

    private val _eventChannel = eventFlow<AccountId>()
    /**
     * This is the same flow instance as `_eventChannel`, so collectors receive every account id
     * that `onJarSelected` emits.
     */
    val eventFlowCopy = _eventChannel

    /**
     * Sorting happens before filtering. For example, jars named Trip, Bills and Rainy come out as
     * Bills, Rainy, Trip, with any jar that is not a stash or rainy-day jar dropped.
     */
    val destinationsFlow = destinationsHolder.source.map { jarListState ->
        jarListState.jars
            .sortedBy { it.name }
            .mapNotNull { jar ->
                when (jar) {
                    is StashJar, is RainyDayJar -> {
                        // If `JarEditLookup.find` returns null for a listed jar, `checkNotNull`
                        // throws `IllegalStateException`, and the flow fails instead of skipping
                        // that row.
                        DestinationItem(
                            position = jar.accountId,
                            balance = jar.balance,
                            jarName = jar.name,
                            balanceText = jar.balance.formatWithSymbol(true),
                            iconRes = ImageHelper.imageResource(checkNotNull(JarEditLookup.find(jar)))
                        )
                    }
                    else -> null
                }
            }
    }

    /** The chosen jar's account goes to the sheet, which hands it on and closes. */
    fun onJarSelected(item: DestinationItem) {
        // `tryEmit` does not suspend, and its Boolean result is ignored here, so an emit that the
        // flow does not accept at once is not retried.
        _eventChannel.tryEmit(item.position)
    }
}

/** A jar that round-ups can go into, as the destinations sheet lists it. */
data class DestinationItem(
    val position: AccountId,
    val balance: CurrencyAmount,
    val jarName: String,
    val balanceText: CharSequence,
    val iconRes: Int,
)
