/*
 * Wraps a TabStateMapFlow; each collect call collects it through a new FilterIsInstanceCollector,
 * so only ApprovedSignUp values arrive.
 */
package com.minolia.douughapp.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class FilterIsInstanceFlow(
    private val upstream: TabStateMapFlow,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
