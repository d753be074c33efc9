/*
 * Unwraps each emitted Resource and forwards only its non-null data, cast to T, downstream; a null
 * or non-Resource value fails the cast.
 */
package com.minolia.douughapp.main

import kotlinx.coroutines.flow.FlowCollector
import app.sdk.Resource

class NotNullMappingCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Resources without data are skipped.
        val item = (value as Resource<*>).data ?: return
        @Suppress("UNCHECKED_CAST")
        downstream.emit(item as T)
    }
}
