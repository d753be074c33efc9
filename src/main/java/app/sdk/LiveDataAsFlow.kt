/*
 * Adapts a LiveData into a cold Flow. Each collect registers its own observer, which pushes values
 * into a channel. The collector then receives from that channel until collection ends, and a
 * finally block unregisters the observer.
 */
package app.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataAsFlow3<T : Any?>(private val liveDataAsFlow: LiveData<T>) : Flow<T> {

  override suspend fun collect(collector: FlowCollector<T>) {
    // Capacity -1: conflated, only the latest value is kept
    val liveDataWatcher = Channel<T>(-1)
    val liveDataReceiver = ReceiveChannelObserver(liveDataWatcher)
    // observeForever must be called on the main thread; immediate skips a redispatch when already
    // there.
    withContext(Dispatchers.Main.immediate) {
      liveDataAsFlow.observeForever(liveDataReceiver)
    }
    try {
      for (value in liveDataWatcher) {
        collector.emit(value)
      }
    } finally {
      // Launched separately because the collecting coroutine may already be cancelled here, so it
      // could not suspend to switch to the main thread itself.
      GlobalScope.launch(Dispatchers.Main.immediate) {
        liveDataAsFlow.removeObserver(liveDataReceiver)
      }
    }
  }

  class ReceiveChannelObserver<T : Any?>(private val liveDataWatcher: SendChannel2<T>) :
    Observer<T> {
    override fun onChanged(value: T) {
      liveDataWatcher.offer(value)
    }
  }
}
