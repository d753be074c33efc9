package app.sdk

import kotlinx.coroutines.flow.FlowCollector

/** Ends a repository's combined flow with a failure instead of throwing (the [ContentFlow] action). */
object FlowErrorHandler : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(Resource.Failure<Any>(error.toException()))
    }
}
