package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllNonNullFlow(
    private val flows: Array<Flow<*>>
) : Flow<Boolean> {

    // Combines the latest values of all flows and emits whether none of them is null.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Slots start null, so a slot not yet filled counts as null. With no flows, all() returns
        // true.
        SdkUtils2.collectWithContext(
            { arrayOfNulls<Any>(flows.size) },
            { sink, array ->
                sink.emit(array.all { it != null })
            },
            collector,
            flows
        )
    }
}
