package app.sdk

import android.graphics.drawable.Drawable
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JarIconMapFlow(
    upstream: Flow<PaymentMethod2>,
    val iconProvider: CardDetailsViewModel
) : Flow<Drawable> {

    val upstream: Flow<PaymentMethod2> = upstream

    override suspend fun collect(collector: FlowCollector<Drawable>) {
        // Each upstream value is mapped and re-emitted in order, once for every collection.
        upstream.collect(JarIconMapCollector(collector, iconProvider))
    }

    private class JarIconMapCollector(
        val collector: FlowCollector<Drawable>,
        val iconProvider: CardDetailsViewModel
    ) : FlowCollector<PaymentMethod2> {

        override suspend fun emit(value: PaymentMethod2) {
            // Pay later draws on the pay-later jar; every other mode falls back to the spending icon,
            // so every source yields a drawable.
            val iconRes = when (value) {
                PaymentMethod2.PAY_LATER -> R.drawable.ic_spot_jar
                else -> R.drawable.ic_spend_jar
            }
            val drawable: Drawable = iconProvider.getDrawable(iconRes)
            collector.emit(drawable)
        }
    }
}
