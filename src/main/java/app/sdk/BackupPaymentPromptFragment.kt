/*
 * Shows a backup payment prompt whose title, description, pay-now switch, loading dialog, errors
 * and browser navigation are all driven by flows collected from BackupPaymentViewModel, while
 * clicks and lifecycle start and stop are forwarded to it. A coordinator view model shared with
 * the parent fragment is chosen from the arguments. That coordinator decides what a payment
 * success does: a PaymentModeCoordinator receives an event chosen by its payment mode, and any
 * other coordinator gets a "backup-payment" fragment result followed by back navigation. On
 * resume, the activity's deep link is handed to the view model.
 */
package app.sdk

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModel
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BackupPaymentPromptFragment : BaseFragment() {
    /**
     * Resolved lazily because the arguments and the parent fragment are only usable once attached.
     * "payment_mode" wins over "repayment_cards", and with neither set the plain
     * PaymentModeViewModel is used. All three are scoped to the parent fragment, so their state is
     * shared with it.
     */
    private val paymentModeCoordinator: Lazy<ViewModel> = lazy {
        val paymentMode = arguments?.getBoolean("payment_mode", false) ?: false
        when {
            paymentMode -> {
                getViewModel<PaymentModeCoordinator>(ownerProducer = { requireParentFragment() })
            }
            (arguments?.getBoolean("repayment_cards", false) ?: false) -> {
                getViewModel<RepaymentCardsCoordinator>(ownerProducer = { requireParentFragment() })
            }
            else -> {
                getViewModel<PaymentModeViewModel>(ownerProducer = { requireParentFragment() })
            }
        }
    }

    /**
     * Reading viewModel forces the coordinator to resolve. Its paymentMode is passed only for a
     * PaymentModeCoordinator; otherwise the parameter is null.
     */
    private val viewModel: BackupPaymentViewModel by viewModel {
        parametersOf((paymentModeCoordinator.value as? PaymentModeCoordinator)?.paymentMode)
    }

    private val loadingDialog: Dialog by lazy {
        LoadingDialog.create(this)
    }

    private val cardAdapter: ErrorDialogLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_backup_payment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps a loading dialog that is still shown from outliving the destroyed
        // view.
        loadingDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        val intent = requireActivity().intent
        // A handled deep link is cleared so it is not processed again
        if (viewModel.handleDeepLink(intent.data)) {
            intent.data = null
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backIcon = view.findViewById<View>(R.id.back_icon)
        val titleView = view.findViewById<TextView>(R.id.title)
        val descriptionView = view.findViewById<TextView>(R.id.description)
        val addCardButton = view.findViewById<View>(R.id.add_card)
        val payNowSwitch = view.findViewById<TextView>(R.id.switch_pay_now)

        backIcon.setOnClickListener { handleBackPress() }
        addCardButton.setOnClickListener { viewModel.onAddCardClicked() }
        payNowSwitch.setOnClickListener { viewModel.onPayNowSwitchClicked() }

        // This flow drives the loading dialog rather than a view: true shows it, false hides it.
        collectIn(viewModel.payNowVisibility) { visible ->
            if (visible) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        collectIn(viewModel.switchPayNowVisibility) { visible ->
            payNowSwitch.isVisible = visible
        }

        collectIn(viewModel.title, titleView::setText)

        collectIn(viewModel.description, descriptionView::setText)

        collectIn(viewModel.errorMessage) {
            cardAdapter.show(it, false)
        }

        // A result with success false is posted first, so the caller is told the in-app payment
        // did not complete before the URI opens in a Custom Tab with the primary purple toolbar.
        collectIn(viewModel.navigationUri) {
            setFragmentResult(
                "backup-payment",
                bundleOf("success" to false)
            )

            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(requireContext().getColor(R.color.primary_purple))
                        .build()
                )
                .build()
                .launchUrl(requireContext(), it)
        }

        collectIn(viewModel.paymentSuccess) {
            val coordinator = paymentModeCoordinator.value

            when (coordinator) {
                is PaymentModeCoordinator -> {
                    val paymentMode: PaymentModeCoordinator.PaymentMode = coordinator.paymentMode

                    // This depends on the declaration order of PaymentMode. Ordinals 0 and 3 post
                    // Complete, 1 calls proceed, and 2 posts Retry; any other ordinal does
                    // nothing, and reordering the enum changes which action runs.
                    when (paymentMode.ordinal) {
                        0 -> {
                            coordinator.events.post(PaymentModeCoordinator.Event.Complete)
                        }
                        1 -> {
                            coordinator.proceed()
                        }
                        2 -> {
                            coordinator.events.post(PaymentModeCoordinator.Event.Retry)
                        }
                        3 -> {
                            coordinator.events.post(PaymentModeCoordinator.Event.Complete)
                        }
                    }
                }
                else -> {
                    // For repayment cards or a plain PaymentModeViewModel, success goes back to
                    // the caller as a fragment result and this screen closes.
                    setFragmentResult("backup-payment", bundleOf("success" to true))
                    handleBackPress()
                }
            }
        }

        collectIn(viewModel.paymentMethodSelected) {
            val coordinator = paymentModeCoordinator.value
            // Only a PaymentModeCoordinator reacts, by selecting PAY_NOW; the other coordinators
            // ignore the selection.
            when (coordinator) {
                is PaymentModeCoordinator -> {
                    coordinator.events.post(
                        PaymentModeCoordinator.Event.SelectPaymentOption(PaymentMethod2.PAY_NOW)
                    )
                }
            }
        }
    }

    internal companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
