package com.minolia.douughapp.main

import app.sdk.AccountDetailsFlow
import app.sdk.Flow2
import app.sdk.FlowCollector3
import app.sdk.NavigationItem

class TabListFlow(
    private val upstream: AccountDetailsFlow,
    private val viewModel: MainTabViewModel,
) : Flow2<List<NavigationItem>> {
    override suspend fun collect(collector: FlowCollector3<List<NavigationItem>>) {
        // Each upstream emission produces a complete new tab list, not a change to the previous
        // one.
        upstream.collect(TabListCollector(collector, viewModel))
    }
}
