package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits true when the entered code is exactly 6 characters long
 */
fun Flow<String>.codeLengthCheckFlow() = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits for every string, repeats included: "12345" gives false and "123456" gives true.
        this@codeLengthCheckFlow.collect { collector.emit(it.length == 6) }
    }
}
