/*
 * Flow over upstream that yields only its Success resources, filtered by SuccessFilterCollector as
 * each value arrives.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterFlow(private val upstream: Flow<Resource<*>>) : Flow<Resource.Success<*>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<*>>) {
        upstream.collect(SuccessFilterCollector(collector))
    }
}
