package app.sdk

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * The crypto setup flow's view model (CryptoSetupRootFragment asks for it as `CryptoSetupCoordinator`, its child
 * screens share it): it is built with the flow type (1 starts from the selected asset, -1 without arguments) and the
 * selected asset. Its screens stay out, so no screen reads it and it holds only what its definition hands it.
 */
class CryptoSetupViewModel(
    val application: Application,
    val flowType: Int,
    val selectedAsset: AssetCode?,
) : ViewModel()
