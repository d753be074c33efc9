package app.sdk

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ResultCountCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val resource = value as Resource<EtfHistory?>
        // Visibility: 4 (invisible) while loading, shown only with at least two entries
        val count = if (resource is Resource.Loading) 4 else
            if ((resource.value?.entries?.size
                    ?: 0) >= 2
            ) View.VISIBLE else View.GONE
        // The emitted Int is a View visibility value; a null history counts as zero entries and
        // emits GONE.
        collector.emit(count)
    }
}
