/*
 * A sharing policy that starts sharing at the first subscriber and never sends a stop, driven by
 * the subscription-count flow.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

internal class LazilySharingStarted : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        subscriptionCount.collect(StartedLazilyCollector(this))
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
