/*
 * Shows a KYC step screen whose two text inputs are bound both ways to the view model's first-name
 * and last-name states. onStart starts the view model and seeds it from the coordinator's stored
 * disclosures state, and onStop stops it. onViewCreated wires clicks, text changes and LiveData
 * observers scoped to the view lifecycle.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class RegulatoryShareholderFragment : BaseKycFragment() {
    /**
     * The view model is created lazily on first access with no guard against concurrent first
     * access. The isKycMode flag is passed as its constructor parameter at that point.
     */
    private val viewModel: RegulatoryShareholderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RegulatoryShareholderViewModel>(
            parameters = { parametersOf(isKycMode) },
        )
    }

    private val lifecycleHelper = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(
            R.layout.frag_create_portfolio_profile_regulatory_shareholder,
            container,
            false,
        )

    override fun onStart() {
        super.onStart()
        viewModel.start()

        val uiState = coordinator.getState().disclosures
        viewModel.uiState.value = uiState

        // If the stored state has a removed entry, its name goes to the first-name state and its
        // symbol to the last-name state. The company-name and stock-ticker inputs write to those
        // same states.
        uiState.removed?.let {
            viewModel.firstNameState.value = it.name
            viewModel.lastNameState.value = it.symbol
        }
    }

    override fun onStop() {
        // The view model is stopped before the superclass call, mirroring onStart, where it starts
        // after the superclass call.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cancel = view.findViewById<View>(R.id.cancel)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val stockTickerInput = view.findViewById<TextInputField>(R.id.stock_ticker_input)
        val companyNameInput = view.findViewById<TextInputField>(R.id.company_name_input)

        // In KYC mode the cancel control is hidden. Otherwise it asks for confirmation before
        // closing through the coordinator.
        when {
            isKycMode -> cancel.gone()
            else ->
                cancel.setOnClickListener {
                    showCancelConfirmation(coordinator::close)
                }
        }

        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeader))
        nextButton.setOnClickListener {
            viewModel.next()
        }

        // The inputs update state as the user types, while the observers below push the flows back
        // into the same inputs.
        stockTickerInput.addOnTextChangedListener { viewModel.lastNameState.value = it }
        companyNameInput.addOnTextChangedListener { viewModel.firstNameState.value = it }

        pageHeader.setNavigationClickListener {
            view.hideKeyboard()
            handleBackPress()
        }

        viewModel.isDisabled.observe(viewLifecycleOwner, pageHeader::setProgressBarVisible)
        viewModel.aspectRatio.observe(viewLifecycleOwner, pageHeader::setProgressBarPercentage)
        viewModel.isNextButtonEnabled.observe(viewLifecycleOwner, nextButton::setEnabled)

        viewModel.firstNameFlow.observe(viewLifecycleOwner, companyNameInput::setText)
        viewModel.lastNameFlow.observe(viewLifecycleOwner, stockTickerInput::setText)
        viewModel.cancellationHandle.observe(viewLifecycleOwner) { coordinator.onDisclosureRemoved(it) }

        postDelayedFocusField(stockTickerInput)
    }
}
