package app.sdk

import androidx.lifecycle.ViewModel

/**
 * The activity's Google Pay tokenization view model (SYS-07), shared by MainActivity and the card
 * screens; its dependencies come from [scope] when needed. The card screens' requests and results
 * join it as those screens build.
 */
class GoogleWalletTokenizationViewModel(private val scope: ScopeWrapper) : ViewModel()
