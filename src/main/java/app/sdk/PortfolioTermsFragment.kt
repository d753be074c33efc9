/*
 * Shows a terms screen where the user reads text, ticks an acknowledgement, types a signature name
 * and signs. Input goes to PortfolioTermsViewModel, which is built from the state of a view model
 * taken from the parent fragment. Flows from PortfolioTermsViewModel drive the text, progress bar,
 * button state and error dialogs. Signing outcomes are turned into events sent to the shared view
 * model. Calls to start and stop bracket the visible lifetime through onStart and onStop.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel as DisclosureViewModel
import org.koin.core.parameter.parametersOf

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PortfolioTermsFragment : Fragment() {

    // Shared with the hosting activity, so the whole portfolio flow sees the same instance
    private val sharedViewModel: DisclosureViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved in the parent fragment's scope, so requireParentFragment throws if this
        // fragment is not nested inside another fragment.
        requireParentFragment().getViewModel<DisclosureViewModel>()
    }
    private val viewModel: PortfolioTermsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Reads sharedViewModel.state once, when the view model is first resolved, and passes it
        // as a Koin parameter; first access here also forces sharedViewModel to be created.
        getViewModel<PortfolioTermsViewModel> { parametersOf(sharedViewModel.state) }
    }

    private val errorDialogLauncher = ErrorDialogLauncher(this)
    private val helper = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_create_portfolio_profile_terms_and_conditions, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of onStart, where start runs after super.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val completeButton = view.findViewById<MorphingLoadingButton>(R.id.complete_button)
        val confirmationText = view.findViewById<TextView>(R.id.confirmation_text)
        val nameInput = view.findViewById<TextInputField>(R.id.input_name)
        val bodyText = view.findViewById<TextView>(R.id.body_text)
        val acknowledgementBox = view.findViewById<CheckBox>(R.id.acknowledgement)

        acknowledgementBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAcknowledgementChecked(isChecked)
        }

        view.findViewById<View>(R.id.cancel).setOnClickListener {
            // The shared close function is handed to the exit confirmation instead of being called
            // directly.
            showExitConfirmation(sharedViewModel::close)
        }

        // Lets links inside the checkbox label and the body text respond to taps.
        acknowledgementBox.movementMethod = LinkMovementMethod.getInstance()
        bodyText.movementMethod = LinkMovementMethod.getInstance()

        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeader))
        pageHeader.setProgressBarVisible(true)
        pageHeader.setNavigationClickListener { handleBackPress() }

        nameInput.addOnTextChangedListener { viewModel.signatureName.value = it }
        nameInput.setOnFocusChangedListener {
            // Runs on every focus change, whether focus is gained or lost, and scrolls to the
            // scroll view's bottom coordinate 200 ms later.
            scrollView.postDelayed({ scrollView.smoothScrollTo(0, scrollView.bottom) }, 200)
        }

        completeButton.setOnClickListener {
            view.hideKeyboard()
            viewModel.signContract()
        }

        collectIn(viewModel.termsText) { confirmationText.text = it }
        collectIn(viewModel.termsHtml) { bodyText.text = it }
        collectIn(viewModel.acknowledgementText) { acknowledgementBox.text = it }
        collectIn(viewModel.completionProgress) { pageHeader.setProgressBarPercentage(it) }
        collectIn(viewModel.isCompleteButtonEnabled) { completeButton.setEnabled(it) }
        // validationState switches the button's loading display, separately from the enabled flag
        // set above.
        collectIn(viewModel.validationState) { completeButton.setLoading(it) }
        collectIn(viewModel.errorMessage) { errorDialogLauncher.show(it, false) }

        // Each signing outcome maps to one shared event: passed sends Open, failed sends Refresh
        // and processing sends Confirm.
        collectIn(viewModel.passedFlow) {
            sharedViewModel.events.send(DisclosureViewModel.UiEvent.Open.INSTANCE)
        }

        collectIn(viewModel.failedFlow) {
            sharedViewModel.events.send(DisclosureViewModel.UiEvent.Refresh.INSTANCE)
        }

        collectIn(viewModel.processingFlow) {
            sharedViewModel.events.send(DisclosureViewModel.UiEvent.Confirm.INSTANCE)
        }
    }
}
