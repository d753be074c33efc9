package app.sdk

internal class RetryOnErrorSuspend(
  private val delay: EventState,
  private val factor: Int,
) {
  suspend operator fun invoke(error: Throwable): Boolean {
    val isApiException: Boolean = error is ApiException // Only retry ApiExceptions.
    if (isApiException) {
      // Waits, then grows the delay by the factor for the next attempt.
      kotlinx.coroutines.delay(delay.millis)
      // For example, 500 ms with factor 2 gives waits of 500, 1000, then 2000 ms.
      delay.millis *= factor
    }
    return isApiException
  }
}
