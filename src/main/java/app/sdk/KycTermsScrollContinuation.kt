/*
 * Waits 500 ms, then scrolls the nested scroll view to the bottom; call it from a coroutine.
 */
package app.sdk

import android.view.View
import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.delay

internal class KycTermsScrollContinuation(private val scrollView: NestedScrollView) {
  suspend operator fun invoke() {
    delay(500L)
    scrollView.fullScroll(View.FOCUS_DOWN)
  }
}
