/*
 * Hosts the crypto setup flow, swapping child fragments as its coordinator view model emits
 * destinations. The view model is built from the fragment's arguments: a flow type and an optional
 * asset code. Once the view exists, destinations map to screens, dismiss events pop the parent
 * fragment manager's back stack, and when the view starts the coordinator either resets or loads
 * its navigation state, depending on visibility.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CryptoSetupRootFragment : FlowRootFragment() {

    companion object {
        const val INITIAL_FLOW = 0

        /**
         * Starts the host in flow type 1, storing the asset code as its string, which
         * AssetCode.fromCode turns back into an AssetCode.
         */
        fun newInstance(selectedAssetCode: AssetCode) = CryptoSetupRootFragment().apply {
            arguments = Bundle().apply {
                // Flow type 1 starts from the selected asset
                putInt("crypto_flow_type", 1)
                putString("selected_asset_code", selectedAssetCode.code)
            }
        }
    }

    /**
     * The arguments are read lazily, when the view model is first accessed. If there are no
     * arguments, checkNotNull throws; if the flow type key is missing, -1 is passed. A missing
     * asset code reaches the coordinator as null.
     */
    private val viewModel: CryptoSetupCoordinator by viewModel {
        parametersOf(
            checkNotNull(arguments?.getInt("crypto_flow_type", -1)),
            arguments?.getString("selected_asset_code")?.let(
                AssetCode::fromCode
            ),
        )
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
    }

    override fun onPostViewCreated(visible: Boolean) {
        // Each destination replaces the shown child fragment, and the asset and order destinations
        // pass their payload into the new fragment's factory.
        viewModel.destinations.collect(this) {
            when (it) {
                is CryptoSetupViewModel.Destination.Onboarding -> {
                    showFragment(CryptoOnboardingFragment())
                }
                is CryptoSetupViewModel.Destination.CryptoList -> {
                    showFragment(CryptoListFragment())
                }
                is CryptoSetupViewModel.Destination.ShowAssetInformation -> {
                    showFragment(
                        AssetInformationFragment.newInstance(
                            selectedAssetCode = it.asset
                        )
                    )
                }
                is CryptoSetupViewModel.Destination.OrderPad -> {
                    showFragment(
                        OrderPadFragment.newInstance(
                            orderPadRequest = it.request
                        )
                    )
                }
                is CryptoSetupViewModel.Destination.OrderPadConfirmation -> {
                    showFragment(
                        OrderPadConfirmationFragment.newInstance(
                            orderPadRequest = it.request
                        )
                    )
                }
                is CryptoSetupViewModel.Destination.Terms -> {
                    showFragment(CryptoTermsFragment())
                }
            }
        }

        // A dismissal pops the parent fragment manager's back stack, not a child's.
        viewModel.dismissEvents.collect(this) {
            parentFragmentManager.popBackStack()
        }

        // This waits until the view lifecycle reaches STARTED. A hidden host then resets the
        // coordinator, and a visible one loads its navigation state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            when (visible) {
                false -> viewModel.reset()
                true -> viewModel.loadNavigationState()
            }
        }
    }
}
