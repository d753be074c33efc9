package app.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// Wraps the block in a continuation that runs it once, the first time it is resumed.
internal fun blockCoroutine2(
    block: suspend () -> Unit,
    completion: Continuation<Unit>
): Continuation<Unit> = block.createCoroutineUnintercepted(completion)
