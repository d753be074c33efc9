package app.sdk

import androidx.lifecycle.ViewModel

/** DependencyModule registers this class; nothing in the app asks for it, so it holds nothing. */
class WalletViewModel : ViewModel()
