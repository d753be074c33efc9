package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class AnyTrueCombineFlow(
    val flows: Array<Flow<Boolean>>,
) : Flow<Boolean> {

    // Emits true while the latest value of at least one source flow is true.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // combine waits until every source has emitted once, so nothing is emitted before that.
        combine(*flows) { latest ->
            latest.any { it }
        }.collect(collector)
    }

}
