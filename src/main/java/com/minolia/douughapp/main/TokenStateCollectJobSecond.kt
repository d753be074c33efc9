/*
 * Suspends until the Boolean flow completes, handing each value to a TokenStateEmitter for the
 * given request.
 */
package com.minolia.douughapp.main

import kotlinx.coroutines.flow.Flow
import app.sdk.GooglePayCardTokenRequest

suspend fun TokenStateCollectJobSecond(flow: Flow<Boolean>, activity: MainActivity, request: GooglePayCardTokenRequest) {
    flow.collect(TokenStateEmitter(activity, request))
}
