package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines two in-parallel flows into a single flow while preserving partial data and error
 * state in the returned [Resource].
 *
 * When the result of the [combinator] is non-null and both [flowA] and [flowB] are not
 * [Resource.Loading] values then this method will generate a [Resource.Success]. When no result
 * was generated or when either state is a [Resource.Loading] value then a [Resource.Loading] is
 * generated with whatever partial data is available. When either state is a [Resource.Failure]
 * then a [Resource.Failure] is generated; it carries combined data only when both failures carry
 * data.
 */
fun <A : Any, B : Any, R : Any> combineInParallel(
    flowA: Flow<Resource<A>>,
    flowB: Flow<Resource<B>>,
    combinator: suspend (A, B) -> R?,
): Flow<Resource<R>> = combine(flowA, flowB) { a, b ->
  if (a is Resource.Failure && a.data != null && b is Resource.Failure && b.data != null) {
    val error = CombinedError(a.error, b.error)
    // Both data values were checked non-null above. A null combinator result still yields a
    // Failure with no data.
    val data = combinator(checkNotNull(a.data), checkNotNull(b.data))
    return@combine Resource.Failure(error, data)
  }

  // When only one side carries data, partial data is dropped and only that side's error is kept.
  if (a is Resource.Failure) {
    // A fails, return early
    return@combine Resource.Failure(a.error, null)
  }

  if (b is Resource.Failure) {
    // B fails, return early
    return@combine Resource.Failure(b.error, null)
  }

  // Combine the two results to yield a single result
  val dataA = a.data
  val dataB = b.data
  // The combinator runs only when both sides have data, e.g. Loading(x) and Success(y) give
  // Loading(combinator(x, y)).
  val data = if (dataA != null && dataB != null) combinator(dataA, dataB) else null

  // When either state is Loading then we are still loading
  if (data == null || a is Resource.Loading || b is Resource.Loading) {
    // A null combinator result keeps this Loading even when both inputs are Success.
    Resource.Loading(data)
  } else {
    Resource.Success(data)
  }
}
