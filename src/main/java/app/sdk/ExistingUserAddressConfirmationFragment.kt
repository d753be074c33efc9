/*
 * Shows an address form for an already approved user, seeded from the profile address, and keeps
 * it in sync with ExistingUserAddressConfirmationViewModel in both directions. Field edits are
 * written into the view model's writable flows, and its state flows are collected back into the
 * fields, the Next button and an error dialog while the view is resumed. The view model is started
 * in onStart and stopped in onStop. Each value the view model emits on result posts
 * AddressConfirmed to the activation flow view model shared with the parent fragment.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExistingUserAddressConfirmationFragment : BaseFragment() {
    /**
     * Shared with the flow's root, so the activation flow sees the step events posted from this
     * screen.
     */
    private val activationFlowViewModel by viewModel<ActivationFlowViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Built from the approved session's profile. Any user other than an approved one throws the
     * first time viewModel is read.
     */
    private val viewModel: ExistingUserAddressConfirmationViewModel by viewModel {
        val loggedInState = activationFlowViewModel.session.currentUser() as? ApprovedSignUp
        requireNotNull(loggedInState) { "Existing user activation flow should only be during a logged-in state" }
        parametersOf(KycAddress(loggedInState.profile.address))
    }

    /**
     * Used only by the errorState collector below, which passes each error together with a false
     * flag.
     */
    private val addressSaver = ErrorDialogLauncher(this)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_kyc_address_confirmation, container, false)

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so the view model's work runs only while the fragment is
        // started, and it begins again each time the fragment returns to the foreground.
        viewModel.start()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
    ) = with(view) {
        super.onViewCreated(this, savedInstanceState)

        val pageHeader = findViewById<PageHeaderView>(R.id.page_header)
        val address1Field = findViewById<TextInputField>(R.id.input_address1)
        val address2Field = findViewById<TextInputField>(R.id.input_address2)
        val cityField = findViewById<TextInputField>(R.id.input_city)
        val zipField = findViewById<TextInputField>(R.id.input_zip)
        val stateField = findViewById<TextView>(R.id.input_state)
        val nextButton = findViewById<MorphingLoadingButton>(R.id.next_button)

        pageHeader.setTitle(getString(R.string.existing_user_activate_address_title))
        // The header's navigation icon goes through the same back handling as a system back press.
        pageHeader.setNavigationClickListener { handleBackPress() }
        // Each edit is pushed into the matching writable flow, and null text becomes an empty
        // string, so those flows never hold null.
        address1Field.addOnTextChangedListener { viewModel.line1Flow.value = it.orEmpty() }
        address2Field.addOnTextChangedListener { viewModel.line2Flow.value = it.orEmpty() }
        cityField.addOnTextChangedListener { viewModel.cityFlow.value = it.orEmpty() }
        zipField.addOnTextChangedListener { viewModel.zipFlow.value = it.orEmpty() }
        // The state field is a plain TextView, so its Editable is turned into a String here.
        stateField.doAfterTextChanged { viewModel.stateFlow.value = it?.toString().orEmpty() }

        TextViewStyler.style(stateField)
        nextButton.setOnClickListener { viewModel.onNextBtnClicked() }

        // This is the first eager read of viewModel, so a session that is not an approved sign up
        // makes its factory throw while the view is being created.
        collectWhenResumed(viewModel.line1State, address1Field::setText)
        collectWhenResumed(viewModel.line2State, address2Field::setText)
        collectWhenResumed(viewModel.cityState, cityField::setText)
        // The hint is read once rather than collected, so later changes in the view model do not
        // reach the field.
        zipField.hintText = viewModel.postCodeHint
        collectWhenResumed(viewModel.zipState, zipField::setText)
        collectWhenResumed(viewModel.stateState, stateField::setText)
        // Each new options list replaces the click listener with a fresh OptionDialog, so tapping
        // always offers the latest list.
        collectWhenResumed(viewModel.stateOptionsFlow) { options ->
            stateField.setOnClickListener(OptionDialog(this@ExistingUserAddressConfirmationFragment, options, stateField))
        }
        collectWhenResumed(viewModel.validAddressFlow, nextButton::setEnabled)
        collectWhenResumed(viewModel.loadingState, nextButton::setLoading)
        collectWhenResumed(viewModel.errorState) { addressSaver.show(it, false) }
        // Posting the step lets the parent flow move past address confirmation.
        collectWhenResumed(viewModel.result) {
            activationFlowViewModel.stepEvents.post(ActivationFlowViewModel.Step.AddressConfirmed)
        }
    }

    override fun onStop() {
        viewModel.stop()
        // The view may already be gone, in which case there is no keyboard to hide.
        view?.let(::hideKeyboard)
        super.onStop()
    }
}

/** Collects [flow] while the screen is resumed. */
private fun <T> Fragment.collectWhenResumed(flow: Flow<T>, action: suspend (T) -> Unit) {
    // Collection is tied to the view lifecycle, not the fragment, so it ends when the view is
    // destroyed. repeatOnLifecycle cancels the collector below RESUMED and restarts it on resume,
    // so nothing is applied while paused.
    viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { flow.collect { action(it) } } }
}
