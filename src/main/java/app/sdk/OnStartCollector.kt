/*
 * Collects the jar lists and dispatches a Start action for each emitted list.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<List<Jar>>.collectOnStart(viewModel: JarsTabViewModel) {
  collect(OnStartSink(viewModel))
}
