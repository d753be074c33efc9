/*
 * Cold Flow that emits true for each non-null upstream value and false for each null, so null then
 * "A" gives false then true; each collect starts a new upstream collection.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseStateFlow(
    val upstream: Flow<String?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappingCollector(collector))
    }

    class MappingCollector<T>(
        val result: FlowCollector<Boolean>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            result.emit(value != null)
        }
    }
}
