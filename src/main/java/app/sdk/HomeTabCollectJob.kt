/*
 * Collects a flow of Resource values for a HomeTabViewModel. Each value is mapped with
 * ResourceMapper, using the owner's context and sourceData and the PNPL_JAR feature source, and is
 * then written to the owner's stateFlow, so the latest emission replaces the earlier state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.content.ContextWrapper

class HomeTabCollectJob(private val flow: Flow<Resource<*>>, private val owner: HomeTabViewModel) {

    suspend fun collectHomeTabState() {
        flow.collect(HomeTabStateCollector(owner))
    }

    class HomeTabStateCollector(private val owner: HomeTabViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            val mapper = ResourceMapper
            // The cast throws ClassCastException if owner.context is not a ContextWrapper.
            val mapped = mapper.map(value, owner.context as ContextWrapper, owner.sourceData, FeatureSource.PNPL_JAR)
            owner.stateFlow.value = mapped
        }
    }
}
