/*
 * Screen for choosing an annual income in a KYC flow, driven by KycAnnualIncomeViewModel. The view
 * model is started in onStart and stopped in onStop, so its work runs only while the fragment is
 * started. The radio selection is written into selectedIncome, and the view model's flows feed
 * back the labels, the next button's enabled and loading state, error dialogs, and the result
 * handed to kycNavigator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycAnnualIncomeFragment2 : BaseFragment() {

    private val viewModel by viewModel<KycAnnualIncomeViewModel>()
    private val stateApplier = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.frag_kyc_annual_income,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before super.onStop, the reverse of onStart where super runs
        // first.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        header.bind(this)

        val container = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        nextButton.setOnClickListener {
            viewModel.onNextClicked()
        }

        container.onSelectedItemChangedListener = {
            viewModel.selectedIncome.value = it
        }

        viewModel.incomeLabels.collectIn(this) {
            // A null label list clears the radio group instead of leaving the old items shown.
            container.setItems(it ?: emptyList())
        }

        viewModel.hasSelection.collectIn(this) {
            nextButton.isEnabled = it
        }

        viewModel.stateFlow.collectIn(this) {
            // The Boolean from stateFlow is passed straight to setLoading.
            nextButton.setLoading(it)
        }

        viewModel.sharedState.collectIn(this) {
            stateApplier.show(it, false)
        }

        viewModel.formState.collectIn(this) {
            kycNavigator().onResult(it)
        }
    }
}
