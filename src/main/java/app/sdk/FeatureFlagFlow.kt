package app.sdk

import com.launchdarkly.sdk.android.LDClient

class FeatureFlagFlow(
    private val defaultProvider: (String) -> Any,
    private val key: String,
    private val client: LDClient
) : ElementCollection<Any> {
    override suspend fun invoke(collector: app.sdk.ElementState<Any>) {
        // Sends the default first, so collectors get a value even if the flag never changes.
        collector.sendValue(defaultProvider(key))
        val listener = FeatureFlagListener(collector, defaultProvider, key)
        client.registerFeatureFlagListener(key, listener)
        collector.awaitClose2 {
            client.unregisterFeatureFlagListener(key, listener)
        }
    }
}
