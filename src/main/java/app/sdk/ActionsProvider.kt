package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The add-to-wallet step's page title, built on first access. */
class ActionsProvider(private val viewModel: AddToWalletOnboardingViewModel) : () -> Flow<String> {
    override fun invoke(): Flow<String> =
        flowOf(viewModel.getStringRes(R.string.digital_first_card_details_page_title))
}
