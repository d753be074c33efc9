/*
 * Screen where the user picks between a pay-later and a pay-now option before confirming. Taps on
 * the two options and on the confirm button go to a selection view model. That view model's flows
 * for backgrounds, texts, loading state and one-off events are bound back to the views through
 * collectWhenStarted. Finish, dismiss and card-mode selection events become navigation events on a
 * coordinator view model owned by the parent fragment, which decides where the flow goes next. The
 * view model is also told when the screen starts and stops.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class PaymentModeSelectionFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment so this screen shares one coordinator instance with its
     * parent; requireParentFragment throws if this fragment is not nested inside another fragment.
     */
    private val onboardingViewModel: PaymentModeCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PaymentModeCoordinator>(ownerProducer = { requireParentFragment() })
    }

    /**
     * Created with the coordinator's mode and an optional starting card mode; a missing argument
     * gives null, while a string that matches no PaymentMethod2 constant makes valueOf throw.
     */
    val selectionViewModel: PaymentModeSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PaymentModeSelectionViewModel> {
            val initialCardMode = arguments?.getString("initial_card_mode")?.let { PaymentMethod2.valueOf(it) }
            parametersOf(onboardingViewModel.mode, initialCardMode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        return inflater.inflate(R.layout.frag_select_payment_mode, container, false
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with onScreenStopped in onStop so the view model sees each period in which the
        // screen is started.
        selectionViewModel.onScreenStarted()
    }

    override fun onStop() {
        super.onStop()
        selectionViewModel.onScreenStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.header)
        val listHeading = view.findViewById<TextView>(R.id.list_heading)
        val payLaterOption = view.findViewById<View>(R.id.pay_later)
        val payLaterOptionTitle = view.findViewById<TextView>(R.id.pay_later_title)
        val payLaterOptionDesc = view.findViewById<TextView>(R.id.pay_later_description)
        val payNowOption = view.findViewById<View>(R.id.pay_now)
        val payNowOptionTitle = view.findViewById<TextView>(R.id.pay_now_title)
        val payNowOptionDesc = view.findViewById<TextView>(R.id.pay_now_description)
        val proceedButton = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)

        header.setNavigationClickListener {
            handleBackPress(this)
        }
        proceedButton.setOnClickListener {
            selectionViewModel.onConfirmClicked()
        }
        payLaterOption.setOnClickListener {
            selectionViewModel.onPaymentModeSelected(PaymentMethod2.PAY_LATER)
        }
        payNowOption.setOnClickListener {
            selectionViewModel.onPaymentModeSelected(PaymentMethod2.PAY_NOW)
        }

        collectWhenStarted(
            selectionViewModel.payLaterBackground,
            payLaterOption::setBackground,
        )
        collectWhenStarted(
            selectionViewModel.payNowBackground,
            payNowOption::setBackground,
        )
        collectWhenStarted(
            selectionViewModel.payLaterTitle,
            payLaterOptionTitle::setText,
        )
        collectWhenStarted(
            selectionViewModel.payNowTitle,
            payNowOptionTitle::setText,
        )
        collectWhenStarted(selectionViewModel.payLaterDescription, payLaterOptionDesc::setText)
        collectWhenStarted(selectionViewModel.payNowDescription, payNowOptionDesc::setText)
        collectWhenStarted(selectionViewModel.listHeading, listHeading::setText)
        // Keeps the confirm button's loading animation in step with the view model's loading
        // state.
        collectWhenStarted(selectionViewModel.isLoading, proceedButton::setLoading)
        collectWhenStarted(
            selectionViewModel.finishEvents,
        ) {
            onboardingViewModel.navigationEvents.send(OnboardingViewModel2.Event.Finish)
        }
        collectWhenStarted(
            selectionViewModel.dismissEvents,
        ) {
            onboardingViewModel.navigationEvents.send(OnboardingViewModel2.Event.Dismiss)
        }
        // Routes on ordinals. For mode ordinals 0, 1 and 3, card ordinals 0 and 2 call requestCard
        // while 1 dismisses. For mode ordinal 2, card ordinals 0 and 2 start verification and 1
        // dismisses. For example, mode 2 with card 0 sends StartVerification, and mode 1 with card
        // 2 calls requestCard. Any ordinal outside these cases does nothing, because neither when
        // has an else branch.
        collectWhenStarted(
            selectionViewModel.cardPaymentModeSelections,
        ) { cardPaymentMode ->
            with(onboardingViewModel) {
                // Branches on the declaration order of the onboarding mode and the chosen card payment mode
                when (mode.ordinal) {
                    0, 1, 3,
                    -> {
                        when (cardPaymentMode.ordinal) {
                            0 -> requestCard()

                            1 -> navigationEvents.send(
                                OnboardingViewModel2.Event.Dismiss,
                            )

                            2 -> requestCard()
                        }
                    }

                    2 -> when (cardPaymentMode.ordinal) {
                        0 -> navigationEvents.send(OnboardingViewModel2.Event.StartVerification)

                        1 -> navigationEvents.send(
                            OnboardingViewModel2.Event.Dismiss,
                        )

                        2 -> navigationEvents.send(OnboardingViewModel2.Event.StartVerification)
                    }
                }
            }
        }
    }
}
