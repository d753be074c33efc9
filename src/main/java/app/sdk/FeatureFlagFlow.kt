package app.sdk

import com.launchdarkly.sdk.android.g
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class FeatureFlagFlow(
    private val defaultProvider: (String) -> Any,
    private val key: String,
    private val client: g
) : ElementCollection<Any> {
    override suspend fun invoke(collector: app.sdk.ElementState<Any>) {
        // Sends the default first, so collectors get a value even if the flag never changes.
        collector.sendValue(defaultProvider(key))
        val listener = FeatureFlagListener(collector, defaultProvider, key)
        // Registers the listener in the client's per-key listener map
        val manager = client.a
        val listeners = Collections.newSetFromMap(ConcurrentHashMap<FlagChangeListener, Boolean>())
        listeners.add(listener)
        // putIfAbsent keeps any existing set, so concurrent registrations for one key share it
        // instead of overwriting.
        val existing = manager.d.putIfAbsent(key, listeners)
        val logger = manager.f
        if (existing != null) {
            existing.add(listener)
            logger.debugWithArg(existing.size, "Added listener. Total count: [{}]")
        } else {
            logger.debug("Added listener. Total count: 1")
        }
        collector.awaitClose2 {
            val closingManager = client.a
            val keyListeners = closingManager.d[key]
            // The key's set stays in the map even when emptied.
            if (keyListeners != null && keyListeners.remove(listener)) {
                closingManager.f.debugWithArg(key, "Removing listener for key: [{}]")
            }
        }
    }
}
