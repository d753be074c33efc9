package com.minolia.douughapp.main

import app.sdk.Destination
import app.sdk.TabSelection

// Back presses are intercepted only while nothing is open on top and the selected tab isn't home.
class BackPressInterceptGate(
    private val overlayOpen: Boolean,
    private val selection: TabSelection,
) {
    suspend operator fun invoke(): Boolean {
        // Both values are fixed at construction, so every call returns the same result.
        return !overlayOpen && selection.destination != Destination.HOME
    }
}
