package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * Suspend lambda behind trySendBlocking: sends [element] to [channel] and
 * wraps the outcome in a ChannelResult (closed with the failure cause on error).
 */
class TrySendBlockingLambda(
  private val channel: SendChannel<Any?>,
  private val element: Any?,
) : suspend (CoroutineScope) -> ChannelResult<Unit> {

  @OptIn(InternalCoroutinesApi::class)
  override suspend fun invoke(scope: CoroutineScope): ChannelResult<Unit> {
    // runCatching also catches CancellationException, so cancellation becomes a closed result and
    // does not propagate.
    val result = runCatching { channel.send(element) }
    // On failure exceptionOrNull is never null, so a closed result always carries its cause.
    return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
  }
}
