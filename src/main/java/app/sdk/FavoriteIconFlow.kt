/*
 * Turns each favorite flag delivered by the StateFlow into a heart icon drawable, loaded through
 * the view model, and emits it.
 */
package app.sdk

import android.graphics.drawable.Drawable

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class FavoriteIconFlow(
	private val source: StateFlow<Boolean?>,
	private val viewModel: InstrumentDetailsViewModel,
) : Flow<Drawable?> {

	override suspend fun collect(collector: FlowCollector<Drawable?>) {
		source.collect(FavoriteIconFlowCollector(collector, viewModel))
	}

	private class FavoriteIconFlowCollector<T>(
		private val collector: FlowCollector<Drawable?>,
		private val viewModel: InstrumentDetailsViewModel,
	) : FlowCollector<T> {

		override suspend fun emit(value: T) {
			val isFavorite = value as Boolean?
			val drawableRes = when (isFavorite) {
				true -> R.drawable.ic_stock_heart_filled
				false -> R.drawable.ic_stock_heart
				null -> null
			}
			val icon = drawableRes?.let(viewModel::getDrawable)
			collector.emit(icon)
		}
	}
}
