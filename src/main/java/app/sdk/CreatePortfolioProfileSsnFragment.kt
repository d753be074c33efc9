/*
 * Collects a user's SSN from a custom numeric keyboard and keeps it in JarSsnViewModel's ssnState.
 * Keyboard and text-field callbacks write ssnState, and the fragment collects the view model's
 * flows to update the field, header progress, action button, a bottom sheet and a browser link.
 * onViewCreated wires all of this, onStart starts the view model and seeds ssnState from the
 * parent-scoped CreateJarViewModel, and onStop stops it. Values from progressFlow are passed up
 * through updateSsn.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for entering a JAR user's SSN. Fragment contains a view with a custom
 * [NumericKeyboard] and is under the supervision of its shared activity-level ViewModel, the
 * [CreateJarViewModel].
 */
class CreatePortfolioProfileSsnFragment : Fragment() {

    /**
     * The [CreateJarViewModel] scoped to the host activity.
     */
    private val activityViewModel: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * This Fragment's [JarSsnViewModel], instantiated by Koin.
     */
    private val viewModel: JarSsnViewModel by viewModel()

    /**
     * Built with this fragment as host and used to show the bottom sheet built from each
     * loadingFlow emission.
     */
    private val sheetLauncher = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_create_portfolio_profile_ssn, container, false)

    /**
     * Start this fragment's view model and restore any SSN already held in the
     * activity-scoped view model's state.
     */
    override fun onStart() {
        super.onStart()

        // The view model starts before ssnState is seeded, and a null residency leaves ssnState
        // unchanged.
        viewModel.start()
        activityViewModel.state.residency?.let { residency ->
            viewModel.ssnState.value = residency
        }
    }

    /*
     * Stop the JarSsnViewModel.
     */
    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    /**
     * Bind the views on view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header: PageHeaderView = view.findViewById(R.id.page_header)
        val ssnInputField: NumericInputField = view.findViewById(R.id.input_ssn)
        val reasonForInfoButton: TextView = view.findViewById(R.id.why_are_we_asking)
        val keyboard: NumericKeyboard = view.findViewById(R.id.keyboard)
        val cancelButton: View = view.findViewById(R.id.cancel)

        // Cancel finishes the whole host activity, while the header's navigation click only calls
        // navigateBack.
        cancelButton.setOnClickListener { activity?.finish() }
        header.setNavigationClickListener { navigateBack() }

        reasonForInfoButton.setOnClickListener {
            TermsInfoDialogFragment().show(childFragmentManager, TermsInfoDialogFragment.TAG)
        }

        // Appends the tapped digit to the current text and treats a null state as empty, so
        // pressing 3 on 12 gives 123.
        keyboard.onDigitClick = { digit ->
            viewModel.ssnState.value = Password(viewModel.ssnState.value?.text.orEmpty() + digit)
        }

        // Drops the last character only when the state is set, so 123 becomes 12, and a null or
        // unset state is left as it is.
        keyboard.onBackspaceClick = {
            val ssn = viewModel.ssnState.value
            if (!ssn.isNullOrUnset()) {
                val text = checkNotNull(ssn).text
                viewModel.ssnState.value = Password(text.take(text.length - 1))
            }
        }

        // A long press clears the whole entry by setting the state to null rather than to an empty
        // Password.
        keyboard.onBackspaceLongClick = {
            viewModel.ssnState.value = null
        }

        keyboard.onActionClick = {
            viewModel.onSsnNextClick()
        }

        // Typed text is written back into ssnState, and null text is stored as an empty Password.
        ssnInputField.addTextChangedCallback { viewModel.ssnState.value = Password(it.orEmpty()) }

        ssnInputField.addTextWatcher(SimpleTextWatcher { ssnInputField.setText(it) })

        viewModel.ssnFlow.collectIn(this) { ssn -> ssnInputField.setText(ssn?.text) }

        viewModel.canContinue.collectIn(this) { canContinue ->
            header.setProgressBarVisible(canContinue)
        }

        viewModel.progressFractionFlow.collectIn(this) { fraction ->
            header.setProgressBarPercentage(fraction)
        }

        viewModel.ssnValidityFlow.collectIn(this) { isValid ->
            keyboard.setActionButtonEnabled(isValid)
        }

        // Each emission builds and shows a new bottom sheet whose negative button routes to
        // onLearnMoreClicked.
        viewModel.loadingFlow.collectIn(this) { content ->
            val fragment = InformationalBottomSheetDialogFragment.newInstance(content)
            fragment.onNegativeClick = viewModel::onLearnMoreClicked
            sheetLauncher.showDialog(fragment)
        }

        viewModel.errorFlow.collectIn(this) { url ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Tags the intent with this app's package name so a browser can reuse the same
                // window for links from this app.
                putExtra(Browser.EXTRA_APPLICATION_ID, requireContext().packageName)
            }
            startActivitySafely(intent)
        }

        // Hands each emitted SSN to the shared model, which is how the entry leaves this screen.
        viewModel.progressFlow.collectIn(this) { ssn ->
            activityViewModel.updateSsn(ssn)
        }
    }

    companion object {

        const val UNSET_INDEX: Int = 0
    }
}
