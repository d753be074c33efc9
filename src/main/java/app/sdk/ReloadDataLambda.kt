/*
 * Collects this flow through an AccountPickerCollector for the given view model, until the flow
 * completes.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow


internal suspend inline fun Flow<Any>.reloadDataLambda(viewModel: AuFundAccountPickerViewModel) {
    collect(AccountPickerCollector(viewModel))
}
