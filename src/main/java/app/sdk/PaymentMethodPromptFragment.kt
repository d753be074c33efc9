/*
 * Shows a prompt to add a backup payment card, binding the title, description, loading dialog and
 * error dialog to BackupPaymentViewModel flows. URIs the view model emits open in a custom tab. On
 * each resume the activity intent's data goes to the view model. A successful payment closes the
 * screen and sends Confirm to the parent fragment's TransferViewModel.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PaymentMethodPromptFragment : BaseFragment() {
    /**
     * Scoped to the parent fragment, so the Confirm emitted below reaches the parent's instance
     * rather than a new one.
     */
    private val promptViewModel: TransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TransferViewModel>(ownerProducer = { requireParentFragment() })
    }

    private val viewModel: BackupPaymentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BackupPaymentViewModel>()
    }
    /**
     * Created on first use; the dismiss in onDestroyView creates it even if it was never shown.
     */
    private val loadingDialog by lazy {
        LoadingDialog.create(this)
    }
    private val dialogController = DialogController(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_payment_method_prompt, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed with the view so a dialog shown during loading does not outlive it.
        loadingDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()

        val intent = requireActivity().intent
        // The card page's return link registers its card; clearing the data stops every later
        // onResume from submitting the same token again.
        if (viewModel.handleDeepLink(intent.data)) intent.data = null
    }

    override fun onStart() {
        super.onStart()

        // Paired with stop() in onStop, so each start is matched by a stop.
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val backIcon = view.findViewById<View>(R.id.back_icon)
        val title = view.findViewById<TextView>(R.id.title)
        val description = view.findViewById<TextView>(R.id.description)
        val addCard = view.findViewById<View>(R.id.add_card)

        backIcon.setOnClickListener { handleBackPress() }
        addCard.setOnClickListener { viewModel.onAddCardClicked() }

        // True shows the loading dialog and false dismisses it.
        viewModel.payNowVisibility.collectIn(this) { visibility ->
            if (visibility) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.title.collectIn(this) {
            title.text = it
        }
        viewModel.description.collectIn(this) {
            description.text = it
        }
        viewModel.errorMessage.collectIn(this) {
            dialogController.show(it, false)
        }
        viewModel.navigationUri.collectIn(this) {
            // Publishes success = false under the "backup-payment" key before the custom tab
            // opens, so a listener gets a failed result first.
            setFragmentResult("backup-payment", bundleOf("success" to false))

            // Opens the URI in a custom tab with the toolbar tinted primary purple.
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(requireContext().getColor(R.color.primary_purple))
                        .build(),
                )
                .build()
                .launchUrl(requireContext(), it)
        }
        viewModel.paymentSuccess.collectIn(this) {
            // Closes this screen first, then emits Confirm on the parent-scoped view model;
            // tryEmit does not suspend, and its result is ignored.
            handleBackPress()

            promptViewModel.mutableEffectFlow.tryEmit(TransferViewModel.UiEvent.Confirm.INSTANCE)
        }
    }
}
