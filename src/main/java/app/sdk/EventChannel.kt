package app.sdk

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** One-off events for a screen: no replay, one buffered event, senders wait when it is full. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class EventChannel<T> : MutableSharedFlow<T> by MutableSharedFlow(0, 1, BufferOverflow.SUSPEND)
