package com.minolia.douughapp.main

import app.sdk.ApprovedSignUp
import app.sdk.FlowCollector3

class FilterIsInstanceCollector(
    private val downstream: FlowCollector3<Any?>,
) : FlowCollector3<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type, including null, are dropped without reaching downstream.
        if (value is ApprovedSignUp) downstream.emit(value)
    }
}
