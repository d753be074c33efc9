/*
 * Shows terms text, collects a typed signature name and hands the resulting UI states to a
 * coordinator. The view model is built from the terms_version argument, and onCreate picks the
 * coordinator from that same version. onViewCreated then binds the widgets to the view model's
 * flows, sends uiState to the coordinator and shows errorEvents in a bottom sheet. A view-model
 * session spans each onStart to onStop pair.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class KycTermsFragment : BaseFragment() {

    private companion object {
        private const val DEFAULT_ZERO = 0
    }

    val viewModel: KycTermsViewModel by viewModel {
        // requireNotNull throws when the argument is missing, and valueOf throws for a name that
        // is not a TermsVersion constant; newInstance stores termsVersion.name, which meets both.
        parametersOf(TermsVersion.valueOf(requireNotNull(arguments?.getString("terms_version"))))
    }

    val bottomSheetHelper = ErrorDialogLauncher(this)

    /**
     * True only for the one version that onCreate also sends to the activation flow coordinator.
     */
    private val shouldApplyDefaultPadding get() = viewModel.termsVersion == TermsVersion.AU_SPEND_SPOT_EXISTING_USER_202306

    /**
     * For every other version, no padding is applied from the insets.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) =
        if (shouldApplyDefaultPadding) super.applyPadding(fragmentView, insets) else Unit

    lateinit var coordinator: TermsCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it from the arguments. coordinator must be set before
        // onViewCreated starts observing uiState, which calls it.
        coordinator = when (viewModel.termsVersion) {
            TermsVersion.AU_SPEND_SPOT_EXISTING_USER_202306 -> activationFlowViewModel()
            else -> kycFlowViewModel {
                // The flow mode falls back to 0 when the key is absent or there are no arguments.
                parametersOf(
                    arguments?.getInt(
                        "ARG_KYC_FLOW_MODE",
                        DEFAULT_ZERO
                    ) ?: DEFAULT_ZERO
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_kyc_terms_and_conditions, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.startSession()
    }

    override fun onStop() {
        // The session ends before super.onStop, mirroring startSession running after
        // super.onStart.
        viewModel.endSession()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val headerView = view.findViewById<PageHeaderView>(R.id.page_header).also { bindToHeaderView(it, this) }
        val completeButton = view.findViewById<MorphingLoadingButton>(R.id.complete_button)
        val bodyTextView = view.findViewById<TextView>(R.id.body_text)
        val signatureTextView = view.findViewById<TextView>(R.id.sign_name)
        val nameInput = view.findViewById<TextInputField>(R.id.sign_name_input)

        bodyTextView.movementMethod = LinkMovementMethod.getInstance()
        scrollView.setOnScrollChangeListener(ElevationScrollListener(headerView))
        // Typed text goes into viewModel.nameInput, with null mapped to empty, and nameInputFlow
        // is observed back into the same field below.
        nameInput.addOnTextChangedListener { newText ->
            viewModel.nameInput.value = newText.orEmpty()
        }
        // Any focus change, gained or lost, launches a scroll to the bottom.
        nameInput.setOnFocusChangedListener {
            lifecycleScope.launch {
                scrollView.scrollToBottomOf()
            }
        }
        completeButton.setOnClickListener(CompleteButtonClickListener(view, this))

        // The text is read once rather than observed, so later changes to termsDocument do not
        // reach this view.
        bodyTextView.text = viewModel.termsDocument.value
        observe(viewModel.signatureText, signatureTextView::setText)
        observe(viewModel.nameInputFlow, nameInput::setText)

        // Each time the button becomes enabled, the view also jumps to the bottom of the scroll.
        observe(viewModel.completeButtonEnabled) {
            completeButton.isEnabled = it
            if (it) {
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
        observe(viewModel.signatureFlow) {
            completeButton.setLoading(it)
        }
        // The navigation icon is visible only while completeButtonDisabled emits true.
        observe(viewModel.completeButtonDisabled) {
            headerView.setNavigationIconVisible(it)
        }

        observe(viewModel.uiState) { coordinator.handleState(it) }
        observe(viewModel.errorEvents) { bottomSheetHelper.show(it, false) }
    }

    /** The terms of [termsVersion] (the existing user's activation shows its spend terms). */
    object KycTermsFactory {
        fun newInstance(termsVersion: TermsVersion) = KycTermsFragment().apply { arguments = bundleOf("terms_version" to termsVersion.name) }
    }
}
