package app.sdk

import android.app.Application
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

/**
 * The crypto setup flow's view model (CryptoSetupRootFragment asks for it as `CryptoSetupCoordinator`, its child
 * screens share it): it is built with the flow type (1 starts from the selected asset, -1 without arguments) and the
 * selected asset. The order pad sends it the entry to confirm; the flow's root (kept out) is what would read it.
 */
class CryptoSetupViewModel(
    val application: Application,
    val flowType: Int,
    val selectedAsset: AssetCode?,
) : ViewModel() {
    val actions = Channel<Action>(Channel.UNLIMITED)

    sealed class Action {
        data class Confirm(val entry: ConfirmationEntryRequest) : Action()
    }
}
