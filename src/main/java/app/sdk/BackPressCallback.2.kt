package app.sdk

import androidx.activity.OnBackPressedCallback

class BackPressCallback(
    allowAction: Boolean
) : OnBackPressedCallback(allowAction) {
    /**
     * Consumes back presses without acting while the callback is enabled.
     */
    override fun handleOnBackPressed() = Unit
}
