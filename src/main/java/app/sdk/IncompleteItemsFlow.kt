/*
 * Merges several resource flows, each carrying an item and a flag, into one resource holding the
 * items whose flag is false. The result is emitted only once every source has emitted.
 */
package app.sdk

import app.sdk.Resource.Failure
import app.sdk.Resource.Loading
import app.sdk.Resource.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class IncompleteItemsFlow(
    private vararg val flows: Flow<Resource<Pair<TodoItem, Boolean>>>
) : Flow<Resource<List<TodoItem>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<TodoItem>>>) {
        collector.emitAll(combine(*flows) { res ->
            val failure = res.firstNotNullOfOrNull { it as? Failure }
            val loading = res.firstNotNullOfOrNull { it as? Loading }
            // Failure outranks Loading, which outranks Success. For example, [Success, Loading,
            // Failure] gives Failure. For [(A,true),(B,false)], the result is Success([B]), and
            // entries with null data are skipped.
            val newRes = when {
                failure != null -> Failure(failure.error, null)
                loading != null -> Loading(null)
                else -> Success(res
                        .mapNotNull(Resource<Pair<TodoItem, Boolean>>::data)
                        .filterNot { pair -> pair.second }
                        .map(Pair<TodoItem, Boolean>::first)
                        .toList()
                )
            }
            newRes
        })
    }
}
