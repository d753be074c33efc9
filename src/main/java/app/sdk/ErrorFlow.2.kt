package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Combines the error flows and emits the first entry of the latest values.
@Suppress("UNCHECKED_CAST")
internal class ErrorFlow(
    private val flows: Array<Flow<Exception?>>,
) : Flow<Exception?> {
    override suspend fun collect(collector: FlowCollector<Exception?>) {
        // Every slot starts as null, so the first slot stays null until the first flow emits an
        // error.
        collectWithContext(
            initials = { Array(flows.size) { null as Exception? } },
            getValue = { _, values -> values.toList().firstOrNull() },
            outCollector = collector,
            flows = flows,
        )
    }
}
