/*
 * Reports one press gesture to pressInteractionSource as a Press followed by a Release or Cancel,
 * holding the Press back by ClickableDefaults.pressDelay when the lambda in isPressedState returns
 * true. invoke emits the Press from a child coroutine, then suspends in tryAwaitRelease.
 * pressState keeps the emitted Press so the ending interaction can point to it, and it is reset to
 * null on every path.
 */
package app.sdk

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class HandlePressInteractionCoroutine(
  private val interactionSource: PressGestureScope,
  private val pressTimeout: Offset,
  private val pressInteractionSource: MutableInteractionSource,
  private val pressState: MutableState<PressInteraction.Press?>,
  private val isPressedState: State<() -> Boolean>,
) {
  public suspend operator fun invoke(
    scope: CoroutineScope,
  ) {
    // Emits the press, after a delay when the press should be deferred
    val pressRoot = scope.launch {
      if (isPressedState.value.invoke()) {
        delay(ClickableDefaults.pressDelay)
      }
      val pressInteraction = PressInteraction.Press(pressTimeout)
      pressInteractionSource.emit(pressInteraction)
      pressState.value = pressInteraction
    }
    val hasInteraction = interactionSource.tryAwaitRelease()
    // A job that is no longer active has already emitted its Press, so that Press is ended with
    // Release if the pointer was lifted or with Cancel if the gesture was cancelled.
    if (!pressRoot.isActive) {
      pressState.value?.let {
        val endInteraction = if (hasInteraction) PressInteraction.Release(it) else PressInteraction.Cancel(it)
        pressInteractionSource.emit(endInteraction)
      }
      pressState.value = null
      return
    }
    pressRoot.cancel()
    pressRoot.join()
    if (!hasInteraction) {
      pressState.value = null
      return
    }
    // Lifted while the Press was still delayed: Press and Release are emitted back to back so a
    // quick tap still shows a press.
    val pressInteraction = PressInteraction.Press(pressTimeout)
    val release = PressInteraction.Release(pressInteraction)
    pressInteractionSource.emit(pressInteraction)
    pressInteractionSource.emit(release)
    pressState.value = null
  }
}
