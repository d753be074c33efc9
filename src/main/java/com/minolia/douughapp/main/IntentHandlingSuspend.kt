/*
 * Resets the coordinator's startup state and records any deeplink from the launching intent. It
 * then starts routing on the coordinator's viewModelScope, driven by the session-state flow.
 */
package com.minolia.douughapp.main

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.sdk.DeeplinkUtils
import app.sdk.StartupRoutingBlock

suspend fun IntentHandlingSuspend(fromSavedState: Boolean, savedState: Bundle?, activity: MainActivity) {
    // True only when the caller did not flag a saved-state start but a saved bundle exists; this
    // decides whether the first session state is dropped.
    val isSaved = !fromSavedState && savedState != null
    val intent = activity.getIntent()
    val data = intent?.data
    val appCoordinator = activity.appCoordinator
    appCoordinator.lastUserState = null
    appCoordinator.clearLastCompleteUser()
    appCoordinator.pendingDeeplink = DeeplinkUtils.getDestinationFromUri(data)
    appCoordinator.pendingDeeplinkId = null
    // The URI's query string becomes the pending deeplink id; a missing intent or URI leaves it
    // null.
    appCoordinator.pendingDeeplinkId = data?.query
    appCoordinator.isStartupPending = true
    val flow = appCoordinator.sessionManager.sessionState()
    // A screen restored from saved state was already routed for the current state.
    val routerFlow = flow.drop(if (isSaved) 1 else 0)
    appCoordinator.viewModelScope.launch(block = StartupRoutingBlock(routerFlow, null, appCoordinator))
}
