/*
 * Emits "title | subtitle" for each summary, or passes null downstream when the summary is null.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class SubtitleCollector<in T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as FeaturedEtfSummary?)?.run {
            "$title | $subtitle"
        })
    }
}
