/*
 * Hosts the card update flow by turning its launch arguments into Koin parameters for
 * OrderReplacementCardViewModel, then swapping in child step fragments as the view model emits
 * destinations. The Factory builders set the arguments, and initialDestination maps each set to
 * four parameters: pin setup info, a Label or null, then three order flags. After view creation it
 * listens for destinations and finish events, and when visible it picks a starting destination
 * from view model state and writes it to events. A finish event pops this fragment off the parent
 * back stack.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.sdk.OrderReplacementCardViewModel.Destination
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class UpdateCardDetailsRootFragment : FlowRootFragment() {

    /**
     * The delegate is lazy and Koin calls initialDestination for the parameters, so arguments must
     * be in place before the view model is first read.
     */
    private val viewModel by viewModel<OrderReplacementCardViewModel>(parameters = ::initialDestination)

    /**
     * Pin setup info wins first; then a missing card id takes the flag route; otherwise a Label
     * for the card id is passed with all flags false.
     */
    private fun initialDestination(): ParametersHolder {
        // A null arguments bundle or a missing key both read as false.
        val orderNewCard = arguments?.getBoolean(ARG_ORDER_NEW_CARD) ?: false
        val orderNewVirtualCard = arguments?.getBoolean(ARG_ORDER_NEW_VIRTUAL_CARD) ?: false
        val orderNewBillsCard = arguments?.getBoolean(ARG_ORDER_NEW_BILLS_CARD) ?: false
        // Pin setup info is built only when the card id and all three pin URLs are present.
        // Example: newInstance(cardId) stores no URLs, so this is null and the Label case follows.
        val cardPinSetupUrlInfo = arguments?.getString(ARG_CARD_ID)?.let { cardId ->
            val changePinUrl = arguments?.getString(ARG_CHANGE_PIN_URL)
            val changePinSuccessRedirectUrl = arguments?.getString(ARG_CHANGE_PIN_SUCCESS_REDIRECT_URL)
            val changePinFailureRedirectUrl = arguments?.getString(ARG_CHANGE_PIN_FAILURE_REDIRECT_URL)

            if (changePinUrl != null && changePinSuccessRedirectUrl != null && changePinFailureRedirectUrl != null) {
                CardPinSetupUrlInfo(cardId, changePinUrl, changePinSuccessRedirectUrl, changePinFailureRedirectUrl)
            } else {
                null
            }
        }

        if (cardPinSetupUrlInfo != null) {
            return parametersOf(
                cardPinSetupUrlInfo,
                false,
                false,
                false,
            )
        }
        // The lazy message block is inline, so its return exits initialDestination. With no card
        // id this never throws from requireNotNull and goes the order-flag route instead (no flag:
        // the card expiry step that activates a card, as newEmpty gives).
        val cardId = requireNotNull(arguments?.getString(ARG_CARD_ID)) {
            // At most one order flag may be set. Several throw IllegalStateException.
            check(listOf(orderNewCard, orderNewVirtualCard, orderNewBillsCard).count { it == true } <= 1) {
                "Should set only 1 of orderNewCard or orderNewVirtualCard or orderNewBillsCard"
            }

            // The first slot is null, so the view model gets neither pin setup info nor a label.
            // Example: newOrderNewBillsCard gives (null, false, false, true).
            return parametersOf(
                null,
                orderNewCard,
                orderNewVirtualCard,
                orderNewBillsCard,
            )
        }
        // Reached only with a card id and no complete pin setup info.
        val label = Label(cardId)

        return parametersOf(
            label,
            false,
            false,
            false,
        )
    }

    /**
     * Does nothing with the insets, so no padding is applied to this root view.
     */
    override fun applyPadding(
        fragmentView: View,
        insets: Rect,
    ) = Unit

    /**
     * The subscriptions are set up on every call; the starting destination is written only when
     * visible is true.
     */
    override fun onPostViewCreated(visible: Boolean) {
        val viewModel = viewModel
        collect(viewModel.destinations, ::navigateToDestination)
        // Pops this whole flow off the parent fragment manager at once rather than one step back.
        collect(viewModel.finishEvents) { parentFragmentManager.popBackStackImmediate() }
        if (visible) {
            // The block is held until the view lifecycle reaches started.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val viewModel = viewModel
                // The first matching condition wins; with none set the flow starts at card
                // expiration.
                val initialEvent = when {
                    viewModel.cardPinSetupUrlInfo != null -> Destination.CardPin
                    viewModel.pinEntryRequest != null -> Destination.EnterCardPin
                    viewModel.landingRequested -> Destination.Landing
                    viewModel.virtualCardLandingRequested -> Destination.VirtualCardLanding
                    viewModel.billsCardLandingRequested -> Destination.BillsCardLanding
                    else -> Destination.CardExpiration
                }
                viewModel.events.value = initialEvent
            }
        }
    }

    /**
     * Builds a fresh step fragment for each destination; any destination not listed leaves the
     * screen unchanged.
     */
    private fun navigateToDestination(destination: Destination) {
        val fragment: Fragment = when (destination) {
            Destination.CardExpiration -> EnterCardExpirationFragment()
            is Destination.CardPin -> CardPinFragment()
            Destination.Landing -> OrderReplacementCardLandingFragment()
            // The bills card is replaced as the spending card is; its confirmation picks the bills card.
            Destination.BillsCardLanding -> OrderReplacementCardLandingFragment()
            Destination.PinSuccess -> ChangeCardPinSuccessFragment()
            // The three confirm destinations share one fragment class and differ only by the
            // ARG_TYPE value 0, 1 or 2.
            Destination.ReplacementConfirmType0 -> OrderReplacementConfirmFragment().apply {
                arguments = Bundle().apply { putInt("ARG_TYPE", 0) }
            }
            Destination.ReplacementConfirmType1 -> OrderReplacementConfirmFragment().apply {
                arguments = Bundle().apply { putInt("ARG_TYPE", 1) }
            }
            Destination.ReplacementConfirmType2 -> OrderReplacementConfirmFragment().apply {
                arguments = Bundle().apply { putInt("ARG_TYPE", 2) }
            }
            Destination.EnterCardPin -> EnterCardPinFragment()
            is Destination.EnterCardPinWithValue -> EnterCardPinFragment().apply {
                // The destination's confirmValue reaches the pin entry step under the
                // confirm_value key.
                arguments = bundleOf("confirm_value" to destination.confirmValue)
            }
            Destination.EnterPinSuccess -> EnterPinSuccessFragment()
            // Ordering a virtual card stays out (UpdateCardDetailsRootFragmentRest.kt).
            else -> return
        }

        // Each later step goes on the back stack, so back returns to the step before.
        showFragment(fragment, addToBackStack = currentFragment != null)
    }

    /**
     * Each builder sets only the keys that its route in initialDestination reads.
     */
    companion object Factory {

        private const val ARG_CARD_ID = "ARG_CARD_ID"
        private const val ARG_CHANGE_PIN_URL = "ARG_CHANGE_PIN_URL"
        private const val ARG_CHANGE_PIN_SUCCESS_REDIRECT_URL = "ARG_CHANGE_PIN_SUCCESS_REDIRECT_URL"
        private const val ARG_CHANGE_PIN_FAILURE_REDIRECT_URL = "ARG_CHANGE_PIN_FAILURE_REDIRECT_URL"
        private const val ARG_ORDER_NEW_CARD = "ARG_ORDER_NEW_CARD"
        private const val ARG_ORDER_NEW_VIRTUAL_CARD = "ARG_ORDER_NEW_VIRTUAL_CARD"
        private const val ARG_ORDER_NEW_BILLS_CARD = "ARG_ORDER_NEW_BILLS_CARD"

        fun newInstance(cardId: String): UpdateCardDetailsRootFragment {
            return UpdateCardDetailsRootFragment().also {
                it.arguments = bundleOf(
                    ARG_CARD_ID to cardId,
                )
            }
        }

        /**
         * Stores the card id and all three URLs, so initialDestination rebuilds the same pin setup
         * info and passes it first.
         */
        fun newInstanceWithPinSetup(cardPinSetupUrlInfo: CardPinSetupUrlInfo): UpdateCardDetailsRootFragment {
            return UpdateCardDetailsRootFragment().also {
                it.arguments = Bundle().apply {
                    putString(ARG_CARD_ID, cardPinSetupUrlInfo.cardId)
                    putString(ARG_CHANGE_PIN_URL, cardPinSetupUrlInfo.changePinUrl)
                    putString(ARG_CHANGE_PIN_SUCCESS_REDIRECT_URL, cardPinSetupUrlInfo.changePinSuccessRedirectUrl)
                    putString(ARG_CHANGE_PIN_FAILURE_REDIRECT_URL, cardPinSetupUrlInfo.changePinFailureRedirectUrl)
                }
            }
        }

        /**
         * Each order builder sets exactly one flag and no card id, so it passes the single-flag
         * check.
         */
        fun newOrderNewBillsCard(): UpdateCardDetailsRootFragment {
            return UpdateCardDetailsRootFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean(ARG_ORDER_NEW_BILLS_CARD, true)
                }
            }
        }

        fun newOrderNewCard(): UpdateCardDetailsRootFragment {
            return UpdateCardDetailsRootFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean(ARG_ORDER_NEW_CARD, true)
                }
            }
        }

        fun newOrderNewVirtualCard(): UpdateCardDetailsRootFragment {
            return UpdateCardDetailsRootFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean(ARG_ORDER_NEW_VIRTUAL_CARD, true)
                }
            }
        }

        /**
         * With no arguments, every flag reads false and there is no card id, giving null followed
         * by three falses.
         */
        fun newEmpty(): UpdateCardDetailsRootFragment {
            return UpdateCardDetailsRootFragment()
        }
    }
}
