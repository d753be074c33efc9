/*
 * Maps the tokenized check to its next step: a cancellable, result-mapped flow for a tokenized
 * card, otherwise an immediate result.
 */
package com.minolia.douughapp.main

import com.google.android.gms.tasks.CancellationTokenSource
import app.sdk.GooglePayCardTokenRequest
import app.sdk.asCancellableFlow
import app.sdk.mapResult
import app.sdk.resultOf

class TokenizedResultHandler(private val source: CancellationTokenSource, private val activity: MainActivity, private val request: GooglePayCardTokenRequest) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The value must be a non-null Boolean; null or another type fails this cast.
        val isTokenized = value as Boolean
        if (isTokenized) {
            val asCancellableFlow = source.asCancellableFlow(TokenizedCallback(activity))
            val mappedFlow = asCancellableFlow.mapResult(TokenizedFlowMapper(request))
            return mappedFlow
        }
        // Reached only when isTokenized is false, so this wraps false with resultOf.
        return resultOf(isTokenized)
    }
}
