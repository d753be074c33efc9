/*
 * Exposes one feature flag as a producer block: it sends the default value first, forwards later
 * changes through a listener registered under the flag key, and unregisters that listener when the
 * channel closes.
 */
package app.sdk

import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class FeatureFlagFlow(
    private val defaultProvider: (String) -> Any,
    private val key: String,
    private val client: LDClient
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(collector: ProducerScope<Any>) {
        collector.trySend(defaultProvider(key))
        val listener = FeatureFlagListener(collector, defaultProvider, key)
        // Registers the listener in the client's per-key listener map
        client.registerFeatureFlagListener(key, listener)
        // Suspends until the channel closes, so the listener stays registered for as long as
        // anything is collecting.
        collector.awaitClose {
            client.unregisterFeatureFlagListener(key, listener)
        }
    }
}
