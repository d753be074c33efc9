/*
 * Wraps the value in a one-item flow, delaying its emission by delayMillis unless the value is
 * null.
 */
package app.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

public class DelayByFlowJob(private val data: Any?, private val delayMillis: Long) {
    public operator fun invoke(): Any? = when (data) {
        null -> flowOf(data)
        else -> flowOf(data).onStart { delay(delayMillis) }
    }
}
