/*
 * Returns the constructor's selection, ignoring the given list entirely.
 */
package com.minolia.douughapp.main

import app.sdk.TabSelection

class SelectedDestinationCombiner(
    private val selection: TabSelection,
) {
    suspend operator fun invoke(list: List<*>): TabSelection = selection
}
