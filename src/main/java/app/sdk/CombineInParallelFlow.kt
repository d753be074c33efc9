package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines two in-parallel flows into a single flow while preserving partial data and error
 * state in the returned [FlowValue].
 *
 * When the result of the [combinator] is non-null and both [flowA] and [flowB] are not
 * [FlowValue.Loading] values then this method will generate a [FlowValue.Success]. When no result
 * was generated or when either state is a [FlowValue.Loading] value then a [FlowValue.Loading] is
 * generated with whatever partial data is available. When either state is a [FlowValue.Failure]
 * then a [FlowValue.Failure] is generated; it carries combined data only when both failures carry
 * data.
 */
fun <A : Any, B : Any, R : Any> combineInParallel(
    flowA: Flow<FlowValue<A>>,
    flowB: Flow<FlowValue<B>>,
    combinator: suspend (A, B) -> R?,
): Flow<FlowValue<R>> = combine(flowA, flowB) { a, b ->
  if (a is FlowValue.Failure && a.data != null && b is FlowValue.Failure && b.data != null) {
    val error = CombinedError(a.error, b.error)
    // Both data values were checked non-null above. A null combinator result still yields a
    // Failure with no data.
    val data = combinator(checkNotNull(a.data), checkNotNull(b.data))
    return@combine FlowValue.Failure(error, data)
  }

  // When only one side carries data, partial data is dropped and only that side's error is kept.
  if (a is FlowValue.Failure) {
    // A fails, return early
    return@combine FlowValue.Failure(a.error, null)
  }

  if (b is FlowValue.Failure) {
    // B fails, return early
    return@combine FlowValue.Failure(b.error, null)
  }

  // Combine the two results to yield a single result
  val dataA = a.data
  val dataB = b.data
  // The combinator runs only when both sides have data, e.g. Loading(x) and Success(y) give
  // Loading(combinator(x, y)).
  val data = if (dataA != null && dataB != null) combinator(dataA, dataB) else null

  // When either state is Loading then we are still loading
  if (data == null || a is FlowValue.Loading || b is FlowValue.Loading) {
    // A null combinator result keeps this Loading even when both inputs are Success.
    FlowValue.Loading(data)
  } else {
    FlowValue.Success(data)
  }
}
