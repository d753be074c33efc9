package app.sdk

import android.graphics.drawable.Drawable
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JarIconMapFlow(
    upstream: StateHolder.Output<Source>,
    val iconProvider: CardDetailsViewModel
) : Flow<Drawable> {

    val upstream: Flow<Source> = upstream

    override suspend fun collect(collector: FlowCollector<Drawable>) {
        // Each upstream value is mapped and re-emitted in order, once for every collection.
        upstream.collect(JarIconMapCollector(collector, iconProvider))
    }

    private class JarIconMapCollector(
        val collector: FlowCollector<Drawable>,
        val iconProvider: CardDetailsViewModel
    ) : FlowCollector<Source> {

        override suspend fun emit(value: Source) {
            // UNKNOWN falls back to the spending icon, so every source yields a drawable; the when
            // must stay exhaustive, so a new Source value has to be mapped here.
            val iconRes = when (value) {
                Source.SPENDING -> R.drawable.ic_spend_jar
                Source.SAVINGS -> R.drawable.ic_spot_jar
                Source.UNKNOWN -> R.drawable.ic_spend_jar
            }
            val drawable: Drawable = iconProvider.getDrawable(iconRes)
            collector.emit(drawable)
        }
    }
}
