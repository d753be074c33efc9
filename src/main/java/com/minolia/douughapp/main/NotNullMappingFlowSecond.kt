/*
 * Wraps an OnEachFlow as a Flow<Boolean>; each collection passes through
 * NotNullMappingCollectorSecond, so only non-null resource data goes downstream.
 */
package com.minolia.douughapp.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sdk.OnEachFlow

class NotNullMappingFlowSecond(private val source: OnEachFlow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NotNullMappingCollectorSecond(collector))
    }
}
