/*
 * Feeds each date range emitted by the flow to an OverviewCollector.
 */
package app.sdk

suspend fun collectOverview(flow: Response<ClosedRange>, viewModel: SpendingOverviewViewModel) = flow.collect(OverviewCollector(viewModel))
