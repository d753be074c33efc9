/*
 * Collects a flow of jar list resources for the home tab. Each emission is turned into a home card
 * state tagged BILLS_JAR and written to the view model's billsJarState. collect() suspends until
 * the flow completes.
 */
package app.sdk

import android.content.ContextWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeTabCollectJob4(
    private val flow: Flow<Resource<List<JarViewItem>>>,
    private val homeViewModel: HomeTabViewModel,
) {
    suspend fun collect() {
        flow.collect(BillsJarCollector(homeViewModel))
    }


    class BillsJarCollector(
        private val homeViewModel: HomeTabViewModel,
    ) : FlowCollector<Resource<List<JarViewItem>>> {
        override suspend fun emit(value: Resource<List<JarViewItem>>) {
            homeViewModel.billsJarState.value = value.toHomeCardState(
                homeViewModel.getAppContext() as ContextWrapper,
                homeViewModel.formatter,
                FeatureSource.BILLS_JAR,
            )
        }
    }
}
