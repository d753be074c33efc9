/*
 * Forwards only ApprovedSignUp values downstream and silently drops every other value, null
 * included.
 */
package com.minolia.douughapp.main

import app.sdk.ApprovedSignUp
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ApprovedSignUp) downstream.emit(value)
    }
}
