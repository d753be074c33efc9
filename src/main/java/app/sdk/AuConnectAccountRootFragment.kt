/*
 * Hosts the connect-account flow: it swaps child screens or opens a custom tab whenever the
 * coordinator's destination changes, then hands the outcome back to the parent. Results and errors
 * both go out under the "connect-account" result key with different bundle keys, and each one then
 * pops this fragment. When the view is created as visible, it sends Destination.Failed to the
 * coordinator's navigationEvents.
 */
package app.sdk

import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.sdk.CardPinSetupViewModel.Destination
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuConnectAccountRootFragment : FlowRootFragment() {

    private val viewModel by viewModel<AuConnectAccountCoordinator>()

    /**
     * Left empty, so insets never add padding to this host's view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
    }

    override fun onPostViewCreated(visible: Boolean) {
        observe(viewModel.destination, ::navigateToDestination)
        observe(viewModel.result) {
            setFragmentResult("connect-account", bundleOf("account" to it))
            parentFragmentManager.popBackStack()
        }
        observe(viewModel.error) {
            // The error is bundled under "contact-details" rather than "account", so the listener
            // can tell the two cases apart.
            setFragmentResult("connect-account", bundleOf("contact-details" to it))
            parentFragmentManager.popBackStack()
        }
        // The block waits until the view lifecycle reaches STARTED. The send happens only when
        // visible was true.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val coordinator = viewModel
            if (visible) coordinator.navigationEvents.send(Destination.Failed.INSTANCE)
        }
    }

    private fun navigateToDestination(destination: Destination?) {
        when (destination) {
            is Destination.Failed -> {
                val fragment: Fragment = AuConnectAccountPromptFragment()
                // Hands this host's arguments, including link_account_type, on to the prompt
                // screen.
                fragment.arguments = arguments
                showFragment(fragment)
            }
            is Destination.Started -> {
                showFragment(ConnectAccountManualFragment())
            }
            is Destination.BasiqUrl -> {
                val intent = CustomTabsIntent.Builder()
                    .setToolbarColor(requireContext().getColor(R.color.candy))
                    .build()
                    .intent
                // Opens the Basiq url in a custom tab whose toolbar uses the candy colour.
                intent.data = Uri.parse(destination.url)
                requireContext().startActivity(
                    intent
                )
            }
            else -> {}
        }
    }

    companion object Factory {
        fun newInstance(linkAccountType: String?) = AuConnectAccountRootFragment().apply {
            // A null type falls back to a default. For example, newInstance(null) stores
            // link_account_type = "FUND_US_WALLET".
            arguments = bundleOf("link_account_type" to (linkAccountType ?: "FUND_US_WALLET"))
        }
    }
}
