/*
 * Collects the Jar flow into a JarSummaryCollector bound to the view model, suspending until the
 * flow completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class JarSummaryCollectionTask(private val flow: Flow<Jar>, private val viewModel: CreateJarSummaryViewModel) {
    suspend fun run() {
        flow.collect(JarSummaryCollector(viewModel))
    }
}
