package com.minolia.douughapp.main

import app.sdk.Flow2
import app.sdk.FlowCollector3

class FilterIsInstanceFlow(
    private val upstream: TabStateMapFlow,
) : Flow2<Any?> {
    override suspend fun collect(collector: FlowCollector3<Any?>) {
        // Wraps the given collector so only ApprovedSignUp values reach it.
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
