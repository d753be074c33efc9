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
import com.minolia.douughapp.widget.loading.LoadingDialogObserver
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PaymentMethodPromptFragment : BaseFragment() {
    private val promptViewModel: TransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<TransferViewModel>()
    }

    private val viewModel: PaymentMethodPromptViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PaymentMethodPromptViewModel>()
    }
    private val loadingDialog by lazy {
        val context = requireContext()
        context.createDialog(
            R.layout.dialog_loading_indicator,
            null,
            AlertDialogBuilder(context, R.style.LoadingDialogTheme),
            false,
        ).apply {
            setCanceledOnTouchOutside(false)
            // The observer is bound to the view lifecycle, so the dialog must first be touched
            // while a view exists.
            viewLifecycleOwner.lifecycle.addObserver(LoadingDialogObserver(this))
        }
    }
    private val dialogController = DialogController(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_payment_method_prompt, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading loadingDialog here creates the dialog if it was never shown.
        loadingDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()

        val intent = requireActivity().intent
        with(viewModel) {
            intent.data?.let { data ->
                if (data.toString().startsWith("https://app1.example/funding-source/")) {
                    val status = data.getQueryParameter("token")

                    status?.let {
                        // With no funding token yet, the link stays on the intent, so a later
                        // resume can submit it.
                        fundingToken.value?.let { fundingToken ->
                            paymentMethodRepository.addFundingToken(fundingToken, it)
                                .let { request -> withAction(AddFundingTokenAction(this, null), request) }
                                .also { request -> pendingJobs.add(request) }
                            // Clearing the data stops every later onResume from submitting the
                            // same token again.
                            intent.data = null
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Observation runs only between onStart and onStop, so it pauses while the fragment is not
        // visible.
        viewModel.startObserving()
    }

    override fun onStop() {
        viewModel.stopObserving()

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
        addCard.setOnClickListener { onAddCardAction() }

        viewModel.dialogVisibility.collectIn(this) { visibility ->
            if (visibility) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.titleFlow.collectIn(this) {
            title.text = it
        }
        viewModel.descriptionFlow.collectIn(this) {
            description.text = it
        }
        viewModel.errorFlow.collectIn(this) {
            dialogController.show(it, false)
        }
        viewModel.browserLaunchFlow.collectIn(this) {
            // A failure result is posted before leaving for the browser, so the listener holds one
            // even if the user never returns.
            setFragmentResult("backup-payment", bundleOf("success" to false))

            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(requireContext().getColor(R.color.primary_purple))
                        .build(),
                )
                .build()
                .launchUrl(requireContext(), it)
        }
        viewModel.backNavigation.collectIn(this) {
            handleBackPress()

            // tryEmit never suspends; the confirm event is dropped if the flow cannot take it
            // right away.
            promptViewModel.mutableEffectFlow.tryEmit(TransferViewModel.UiEvent.Confirm)
        }
    }
}
