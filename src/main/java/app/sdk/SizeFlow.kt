/*
 * Maps packed size values to LayoutSize. The initial sentinel becomes LayoutSize.Original. Sizes
 * with both sides at least 0.5 become rounded pixel dimensions, and anything else is dropped
 * without emitting.
 */
package app.sdk

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SizeFlow2(private val sizeFlow: Flow<SizeValue>) : Flow<LayoutSize> {

  override suspend fun collect(collector: FlowCollector<LayoutSize>) {
    sizeFlow.collect(SizeFlowCollector2(collector))
  }

  class SizeFlowCollector2(private val sizeObserver: FlowCollector<LayoutSize>) :
    FlowCollector<SizeValue> {
    override suspend fun emit(value: SizeValue) {
      val packedValue = value.packedValue
      val layoutSize = if (packedValue == SizeValue.InitialSize) {
        LayoutSize.Original
      } else if ((SizeValue.width(packedValue) >= 0.5) && (SizeValue.height(packedValue) >= 0.5)) {
        LayoutSize(
          width = if (SizeValue.width(packedValue).isFinite()) {
            // roundToInt rounds half up, so 12.5 becomes 13 pixels.
            LayoutDimen.Pixels(SizeValue.width(packedValue).roundToInt())
          } else {
            LayoutDimen.Undefined
          },
          height = if (SizeValue.height(packedValue).isFinite()) {
            LayoutDimen.Pixels(SizeValue.height(packedValue).roundToInt())
          } else {
            LayoutDimen.Undefined
          },
        )
      } else {
        null
      }

      // A null result means the value is skipped and nothing is emitted downstream.
      layoutSize?.let {
        sizeObserver.emit(layoutSize)
      }
    }
  }
}
