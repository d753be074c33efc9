/*
 * Adapts an untyped upstream flow into a flow of tab lists, building one list for each upstream
 * value through TabListCollector.
 */
package com.minolia.douughapp.main

import app.sdk.NavigationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabListFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: MainTabViewModel,
) : Flow<List<NavigationItem>> {
    override suspend fun collect(collector: FlowCollector<List<NavigationItem>>) {
        upstream.collect(TabListCollector(collector, viewModel))
    }
}
