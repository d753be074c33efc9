/*
 * Converts each upstream currency into a failure resource that keeps the source failure's data,
 * with an even split built from that currency twice.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class StateMapCollector(
    downstream: FlowCollector<Resource.Failure<Split>>,
    sourceState: Resource<*>,
) :
    FlowCollector<Currency> {
    private val downstream: FlowCollector<Resource.Failure<Split>> = downstream

    private val sourceState: Resource<*> = sourceState

    override suspend fun emit(value: Currency) {
        downstream.emit(
            (Resource.Failure(
                (sourceState as Resource.Failure<*>).data,
                Split(
                    Amounts.of(value),
                    Amounts.of(value),
                    Split.Mode.EVEN
                )
            ) as Resource.Failure<Split>)
        )
    }
}
