/*
 * Each collect subscribes to the result source again and forwards one flag per emitted resource
 * through ErrorStateFlagCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFlagFlow(private val summary: ResultSource) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        summary.collect(ErrorStateFlagCollector(collector))
    }
}
