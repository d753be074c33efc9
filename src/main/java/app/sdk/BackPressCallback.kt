/*
 * Swallows system back presses while enabled, doing nothing with them.
 */
package app.sdk

import androidx.activity.OnBackPressedCallback

class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {

  override fun handleOnBackPressed() {
    // no-op
  }
}
