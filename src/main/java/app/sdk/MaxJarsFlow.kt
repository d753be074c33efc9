/*
 * Adapts the nullable maximum jars flow into a flow of Resource values by wrapping each collector
 * in MaxJarsCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaxJarsFlow(
    private val upstream: MaximumJarsFlow
) : Flow<Resource<Int>> {

    override suspend fun collect(collector: FlowCollector<Resource<Int>>) =
        upstream.collect(MaxJarsCollector(collector))
}
