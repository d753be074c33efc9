/*
 * Merges several per-item resource flows into one resource holding the set of items whose flag is
 * true. collectWithContext is given an array sized to flows, and transform reduces its entries to
 * a single emission with a fixed precedence: failure first, then loading, then success.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines the per-item flows into one flow of the items whose flag is set.
 */
class CombinedFlows(
    private val flows: Array<out Flow<Resource<Pair<TodoItem, Boolean>>>>,
) : Flow<Resource<Set<TodoItem>>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(
        collector: FlowCollector<Resource<Set<TodoItem>>>,
    ) = collectWithContext(
        contextCreator = {
            arrayOfNulls<Resource<Pair<TodoItem, Boolean>>?>(flows.size)
        },
        transform = { values ->
            val asSequence = values.asSequence()

            val lastThrowable = asSequence
                .filterIsInstance<Resource.Failure<*>>()
                .firstOrNull()
            val isLoading = asSequence
                .filterIsInstance<Resource.Loading<*>>()
                .firstOrNull()

            emit(
                when {
                    // Any error would trigger a complete failure.
                    lastThrowable != null -> {
                        // The error comes from the first Failure in array order, so [Success,
                        // Loading, Failure(e)] still yields Failure(e).
                        Resource.Failure<Set<TodoItem>>(
                            error = lastThrowable.error,
                            null,
                        )
                    }
                    // Any loading would trigger a loading.
                    isLoading != null -> {
                        Resource.Loading<Set<TodoItem>>(null)
                    }
                    // All must be successes.
                    else -> {
                        // Null entries are skipped here, just as the filters above skip them. For
                        // example (a,true), (b,false), (a,true) gives {a}, and all-null entries
                        // give an empty set.
                        val items = asSequence
                            .mapNotNull { (it as? Resource.Success<Pair<TodoItem, Boolean>>)?.value }
                            .filter { it.second }
                            .map { it.first }
                            .toSet()

                        Resource.Success(data = items)
                    }
                }
            )
        },
        collector = collector,
        flows = flows,
    )
}
