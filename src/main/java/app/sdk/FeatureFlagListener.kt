package app.sdk

import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import kotlinx.coroutines.channels.ProducerScope

/** Sends the flag's value, read afresh through [valueProvider], each time the client reports a change. */
class FeatureFlagListener(
    private val collector: ProducerScope<Any>,
    private val valueProvider: (String) -> Any,
    private val key: String
) : FeatureFlagChangeListener {
    override fun onFeatureFlagChange(flagKey: String) {
        collector.trySend(valueProvider(key))
    }
}
