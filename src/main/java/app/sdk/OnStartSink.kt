/*
 * Ignores the contents of each list and dispatches JarAction.Start on the view model's scope for
 * every emission.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope

internal class OnStartSink(private val viewModel: JarsTabViewModel) : FlowCollector<List<Jar>> {
  override suspend fun emit(value: List<Jar>) {
    viewModel.jarActions.dispatch(viewModel.viewModelScope, JarAction.Start)
  }
}
