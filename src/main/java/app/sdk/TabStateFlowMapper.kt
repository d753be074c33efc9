/*
 * Gates a flow of optional resources on the view model's isStateEnabled flag. Each upstream value
 * is forwarded while the flag is on, and null is emitted in its place while it is off.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TabStateFlowMapper(private val upstream: Flow<Resource<Unit>?>, private val config: HomeTabViewModel) :
    Flow<Resource<Unit>?> {
    public override suspend fun collect(collector: FlowCollector<Resource<Unit>?>) {
        upstream.collect(TabStateFlowCollector(collector, config))
    }
}

/**
 * Passes each resource downstream while the view model's flag is set, otherwise emits null.
 */
public class TabStateFlowCollector(
    private val downstream: FlowCollector<Resource<Unit>?>,
    private val config: HomeTabViewModel,
) : FlowCollector<Resource<Unit>?> {
    override suspend fun emit(value: Resource<Unit>?) {
        // The flag is read on each emission, so toggling it changes only later values.
        downstream.emit(if (config.isStateEnabled.value) value else null)
    }
}
