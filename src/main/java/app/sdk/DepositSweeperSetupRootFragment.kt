/*
 * Hosts the deposit sweeper setup flow. Arguments written by the companion factories are read back
 * into a DepositSweeperPrefRequest, a landing page type and a detected group id, which become the
 * coordinator's injected parameters. Once the view exists, the fragment renders each destination
 * the coordinator emits and pops itself on pop events. When visible and started, it sends a first
 * destination chosen by the landing page type, so the keys newInstance writes must match those
 * read back.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.sdk.DepositSweeperSetupCoordinator.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DepositSweeperSetupRootFragment : FlowRootFragment() {

    /**
     * Left empty, so window insets add no padding to this container's view.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
    }

    /**
     * Built lazily through Koin on first access, so arguments must be set before then. With no
     * arguments at all, every request field is null, fromFundFlow is false and the landing page
     * type passed is null rather than 0.
     */
    private val viewModel by viewModel<DepositSweeperSetupCoordinator> {
        // Parameter order is request, landing page type, detected group id; a missing type key
        // yields 0, the pref request type.
        parametersOf(
            DepositSweeperPrefRequest(
                depositId = arguments?.getString("deposit_id"),
                sweepId = arguments?.getString("deposit_sweep_id"),
                sweepType = arguments?.getString("deposit_sweep_type"),
                fromFundFlow = arguments?.getBoolean("deposit_sweep_from_fund_flow", false)
                    ?: false,
                imageUrl = arguments?.getString("deposit_sweep_image_url"),
                incomeGroupId = arguments?.getString(INCOME_GROUP_ID_ARG),
            ), arguments?.getInt(LANDING_PAGE_TYPE_KEY, 0),
            arguments?.getString(INCOME_DETECTED_GROUP_ID)
        )
    }

    override fun onPostViewCreated(visible: Boolean) {
        // Each destination the coordinator emits replaces the shown child screen via
        // navigateToDestination.
        collectFlow(viewModel.destinations, ::navigateToDestination)

        collectFlow(viewModel.popBackStackEvents) {
            // Pops synchronously, so the parent's back stack has already changed before the next
            // event is handled.
            parentFragmentManager.popBackStackImmediate()
        }

        // Runs only once the view lifecycle is at least started; when the fragment is not visible,
        // no starting destination is sent.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewModel) {
                if (visible) {
                    // Example: newInstanceForGroup stores type 2, which matches
                    // INCOME_DETECTED_NOTIFICATION, so Detected carries detectedId. Type 0, or any
                    // value not matched here, falls to the else branch and opens Preferences.
                    when (destinationType) {
                        LANDING -> {
                            events.tryEmit(
                                Destination.Landing
                            )
                        }

                        INCOME_DETECTED_NOTIFICATION -> {
                            events.tryEmit(
                                Destination.Detected(
                                    detectedId
                                )
                            )
                        }

                        else -> {
                            events.tryEmit(
                                Destination.Preferences(
                                    sweeperRequest
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each destination to a child fragment. The three request-carrying screens get the same
     * six bundle keys that newInstance writes, so each can rebuild the request.
     */
    private fun navigateToDestination(destination: DepositSweeperSetupCoordinator.Destination) = when (destination) {
        is DepositSweeperSetupCoordinator.Destination.Landing -> {
            renderNewFragment(SweeperSetupLandingFragment())
        }

        is DepositSweeperSetupCoordinator.Destination.IncomeSelection -> {
            renderNewFragment<DepositSweeperIncomeSelectionFragment> {}
        }

        is DepositSweeperSetupCoordinator.Destination.Detected -> {
            // Only the detected id is passed, under a key of its own.
            renderNewFragment<DepositSweeperDepositDetectedFragment> {
                arguments = bundleOf(
                    "deposit_detected_id" to destination.detectedId,
                )
            }
        }

        is DepositSweeperSetupCoordinator.Destination.Preferences -> {
            renderNewFragment<DepositSweeperPreferencesFragment> {
                arguments = bundleOf(
                    "deposit_id" to destination.request.depositId,
                    "deposit_sweep_id" to destination.request.sweepId,
                    "deposit_sweep_type" to destination.request.sweepType,
                    "deposit_sweep_image_url" to destination.request.imageUrl,
                    "income_group_id" to destination.request.incomeGroupId,
                    "deposit_sweep_from_fund_flow" to destination.request.fromFundFlow
                )
            }
        }

        is DepositSweeperSetupCoordinator.Destination.Confirm -> {
            renderNewFragment<DepositSweeperPreferencesConfirmFragment> {
                arguments = bundleOf(
                    "deposit_id" to destination.request.depositId,
                    "deposit_sweep_id" to destination.request.sweepId,
                    "deposit_sweep_type" to destination.request.sweepType,
                    "deposit_sweep_image_url" to destination.request.imageUrl,
                    "income_group_id" to destination.request.incomeGroupId,
                    "deposit_sweep_from_fund_flow" to destination.request.fromFundFlow
                )
            }
        }

        is DepositSweeperSetupCoordinator.Destination.CreateSuccess -> {
            renderNewFragment<DepositSweeperCreateSuccessFragment> {
                arguments = bundleOf(
                    "deposit_id" to destination.request.depositId,
                    "deposit_sweep_id" to destination.request.sweepId,
                    "deposit_sweep_type" to destination.request.sweepType,
                    "deposit_sweep_image_url" to destination.request.imageUrl,
                    "income_group_id" to destination.request.incomeGroupId,
                    "deposit_sweep_from_fund_flow" to destination.request.fromFundFlow
                )
            }
        }

        // Help: its screen doesn't build yet (DepositSweeperSetupRootFragmentRest.kt).
        else -> {}
    }

    internal companion object {
        /**
         * Private key for the landing page type, so outside callers set it only through
         * newInstance.
         */
        private const val LANDING_PAGE_TYPE_KEY = "deposit_sweeper_landing_page_type"
        const val INCOME_DETECTED_GROUP_ID = "income_detected_group_id"
        /**
         * Same string as the literal income_group_id key in the bundles, so both spellings reach
         * one entry.
         */
        const val INCOME_GROUP_ID_ARG = "income_group_id"

        // Landing page types
        private const val DEPOSIT_SWEEPER_PREF_REQUEST = 0
        private const val LANDING = 1
        private const val INCOME_DETECTED_NOTIFICATION = 2

        /**
         * Type 0 with the request fields bundled, so the started fragment opens Preferences.
         */
        fun newInstanceForPrefRequest(depositSweeperPrefRequest: DepositSweeperPrefRequest) = newInstance(DEPOSIT_SWEEPER_PREF_REQUEST, prefRequest = depositSweeperPrefRequest)

        /**
         * Type 2; the group id is stored under INCOME_DETECTED_GROUP_ID, the coordinator's third
         * parameter.
         */
        fun newInstanceForGroup(incomeGroupId: String) = newInstance(INCOME_DETECTED_NOTIFICATION, incomeGroupId)
        /**
         * Type 1 with a null group id, which opens the landing screen.
         */
        fun newLandingPageInstance() = newInstance(LANDING)

        /**
         * Both bundles hold the landing page type. The detected group id is stored only when
         * prefRequest is null, and the request fields only when it is not.
         */
        fun newInstance(landingPageType: Int, incomeDetectedGroupId: String? = null, prefRequest: DepositSweeperPrefRequest? = null) = if (prefRequest == null) {
            DepositSweeperSetupRootFragment().apply {
                arguments = bundleOf(
                    LANDING_PAGE_TYPE_KEY to landingPageType,
                    INCOME_DETECTED_GROUP_ID to incomeDetectedGroupId
                )
            }
        } else {
            DepositSweeperSetupRootFragment().apply {
                arguments = bundleOf(
                    "deposit_id" to prefRequest.depositId,
                    "deposit_sweep_id" to prefRequest.sweepId,
                    "deposit_sweep_type" to prefRequest.sweepType,
                    "deposit_sweep_image_url" to prefRequest.imageUrl,
                    "income_group_id" to prefRequest.incomeGroupId,
                    "deposit_sweep_from_fund_flow" to prefRequest.fromFundFlow,
                    LANDING_PAGE_TYPE_KEY to landingPageType
                )
            }
        }
    }
}
