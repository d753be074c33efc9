/*
 * Turns each upstream value, which must be an ApprovedSignUp, into a list of bottom-navigation
 * items and emits that list downstream. The feature flags are read again on every emission, so a
 * later value can produce a different tab set if a flag has changed in between. Labels come from
 * viewModel.text, and the account entry comes from viewModel.accountTab, which is passed the
 * sign-up.
 */
package com.minolia.douughapp.main

import com.minolia.douughapp.R
import app.sdk.ApprovedSignUp
import app.sdk.TabKind
import app.sdk.FeatureFlag
import app.sdk.NavigationItem
import kotlinx.coroutines.flow.FlowCollector

// Builds the bottom tab list; the tab set depends on whether the US base feature is enabled.
class TabListCollector(
    private val downstream: FlowCollector<List<NavigationItem>>,
    private val viewModel: MainTabViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This is an unchecked cast: null or any other type throws ClassCastException, so the
        // upstream must supply only ApprovedSignUp values.
        val signUp = value as ApprovedSignUp
        downstream.emit(
                if (viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED)) {
                    // With US base enabled there are four tabs, in order: Home, Pulse, Jars, then
                    // account.
                    listOf(
                        NavigationItem.TitledItem(
                            TabKind.HOME,
                            viewModel.text(R.string.main_tabs_label_home),
                            R.raw.home_tab_icon_home,
                        ),
                        NavigationItem.TitledItem(
                            TabKind.PULSE,
                            viewModel.text(R.string.main_tabs_label_pulse),
                            R.raw.home_tab_icon_pulse,
                        ),
                        NavigationItem.TitledItem(
                            TabKind.JARS,
                            viewModel.text(
                                if (viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED)) {
                                    // The Jars label wording depends on whether portfolio jars are
                                    // enabled.
                                    R.string.main_tabs_label_jars
                                } else {
                                    R.string.main_tabs_label_jars_no_portfolios
                                },
                            ),
                            R.raw.home_tab_icon_jars,
                        ),
                        viewModel.accountTab(signUp),
                    )
                } else {
                    // Otherwise there are three tabs: Home, Explore, then account.
                    listOf(
                        NavigationItem.TitledItem(
                            TabKind.HOME,
                            viewModel.text(R.string.main_tabs_label_home),
                            R.raw.home_tab_icon_home,
                        ),
                        NavigationItem.TitledItem(
                            TabKind.EXPLORE,
                            viewModel.text(R.string.main_tabs_label_explore),
                            R.raw.home_tab_icon_explore,
                        ),
                        viewModel.accountTab(signUp),
                    )
                },
        )
    }
}
