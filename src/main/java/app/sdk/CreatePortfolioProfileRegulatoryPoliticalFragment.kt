/*
 * Collects a political-title disclosure: the layout's header, text field and buttons are wired to
 * a view model, whose flows drive the header progress bar, the next button's enabled state and the
 * field text. Each start reloads the view model from the coordinator's current disclosures, and
 * each stop stops it before the fragment does. Typed text goes to the view model, the next button
 * asks it to save, and each disclosure it emits is handed to the coordinator.
 */
package app.sdk
import org.koin.core.parameter.parametersOf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A portfolio profile step that asks the user for their regulatory political disclosure.
 *
 * @suppress
 */
internal class CreatePortfolioProfileRegulatoryPoliticalFragment : BaseKycFragment() {

    /**
     * The view model is built with isKycMode as its parameter, so the mode is fixed when the view
     * model is first read.
     */
    private val viewModel: CreatePortfolioProfileRegulatoryPoliticalViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel {
            parametersOf(isKycMode)
        }
    }

    private val lifecycleHelper = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.frag_create_portfolio_profile_regulatory_political,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        // This runs after the view model's onStart, so the coordinator's stored disclosures are
        // reloaded every time the fragment becomes visible again.
        viewModel.populateData(coordinator.getState().disclosures)
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val button = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val field = view.findViewById<TextInputField>(R.id.name_input)
        val cancelButton = view.findViewById<View>(R.id.cancel)

        // In KYC mode the cancel button is hidden; otherwise a confirmation is shown before the
        // coordinator closes.
        if (isKycMode) {
            cancelButton.visibility = View.GONE
        } else {
            cancelButton.setOnClickListener {
                showCancelConfirmation(coordinator::close)
            }
        }

        header.setNavigationClickListener {
            // The keyboard is hidden before the back press is handled.
            view.hideKeyboard()
            handleBackPress()
        }

        field.addOnTextChangedListener {
            viewModel.updatePoliticalTitleInput(it)
        }

        button.setOnClickListener {
            viewModel.saveDisclose()
        }

        collectInLifecycle(viewModel.progressBarVisible) { header.setProgressBarVisible(it) }
        collectInLifecycle(viewModel.progressBarPercentage) { header.setProgressBarPercentage(it) }
        collectInLifecycle(viewModel.nextButtonEnabled) { button.isEnabled = it }
        collectInLifecycle(viewModel.politicalTitleText) { field.setText(it) }
        collectInLifecycle(viewModel.disclosureUpdates) { coordinator.onDisclosureAdded(it) }
        postDelayedFocusField(field)
    }

    companion object {
        private const val NO_FLAGS: Int = 0
    }
}
